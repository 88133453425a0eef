/*
 * Binds the same no_data_image and no_data_text children as NoDataContentBinding, but also exposes
 * the RelativeLayout root publicly as contentLayout. StoryBottomSheetBinding.bind uses it for the
 * view it finds under no_data_layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class NoDataLayoutBinding {
  /**
   * Always the same object as rootView, since bind casts the one view for both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView text;

  private NoDataLayoutBinding(@NonNull final RelativeLayout rootView,
                              @NonNull final RelativeLayout contentLayout,
                              @NonNull final ImageView image,
                              @NonNull final AppCompatTextView text) {
    super();
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.text = text;
  }

  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static NoDataLayoutBinding bind(@NonNull final View view) {
    int id;
    missingId:
    {
      // Both casts happen before the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing child is reported.
      RelativeLayout rootView = (RelativeLayout) view;
      RelativeLayout contentLayout = (RelativeLayout) view;
      // If the image is missing, control leaves the block with id on no_data_image; if only the
      // text is missing, id has moved on to no_data_text.
      id = R.id.no_data_image;
      final ImageView image = ViewBindings.findChildViewById(view, R.id.no_data_image);
      if (image != null) {
        id = R.id.no_data_text;
        final AppCompatTextView text =
            ViewBindings.findChildViewById(view, R.id.no_data_text);
        if (text != null) {
          return new NoDataLayoutBinding(rootView, contentLayout, image, text);
        }
      }
    }
    final String missingResourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " +
        missingResourceName);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
