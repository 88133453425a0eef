/*
 * Binds an image and a text view, found by no_data_image and no_data_text, under a RelativeLayout
 * root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class NoDataContentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView text;

  private NoDataContentBinding(@NonNull final RelativeLayout rootView, @NonNull final ImageView image,
                               @NonNull final AppCompatTextView text) {
    super();
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static NoDataContentBinding bind(@NonNull final View view) {
    // With no explicit breaks, a null at either lookup falls out of the labeled block with id
    // still set to that lookup's ID, which the exception then names.
    int id;
    missingId:
    {
      id = R.id.no_data_image;
      final ImageView image = ViewBindings.findChildViewById(view, R.id.no_data_image);
      if (image != null) {
        id = R.id.no_data_text;
        final AppCompatTextView text =
            ViewBindings.findChildViewById(view, R.id.no_data_text);
        if (text != null) {
          // Casting the root succeeds only for a RelativeLayout and throws ClassCastException
          // otherwise.
          return new NoDataContentBinding((RelativeLayout) view, image, text);
        }
      }
    }
    // The name comes from the view's resources, so the message shows the ID's resource name rather
    // than its number.
    final String missingResourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " +
        missingResourceName);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
