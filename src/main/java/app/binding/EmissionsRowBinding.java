/*
 * Wraps a LinearLayout row holding an average text and image and a me image and text. It is built
 * only by bind on a view the caller already has, such as the emissions_layout child that
 * CommunityBinding finds. bind checks the four children in order and throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

public final class EmissionsRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView averageText;

  @NonNull
  public final ImageView averageView;

  @NonNull
  public final ImageView meImage;

  @NonNull
  public final AppCompatTextView meText;

  private EmissionsRowBinding(@NonNull LinearLayout rootView,
                            @NonNull AppCompatTextView averageText,
                            @NonNull ImageView averageView, @NonNull ImageView meImage,
                            @NonNull AppCompatTextView meText) {
    this.rootView = rootView;
    this.averageText = averageText;
    this.averageView = averageView;
    this.meImage = meImage;
    this.meText = meText;
  }

  @NonNull
  public static EmissionsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.average_text;
      // The AppCompatTextView type is enforced by the assignment. A plain TextView at this id
      // would fail with ClassCastException, not with the missing-view message.
      AppCompatTextView averageText = ViewBindings.findChildViewById(rootView, id);
      if (averageText == null) {
        break missingId;
      }

      id = R.id.average_view;
      ImageView averageView = ViewBindings.findChildViewById(rootView, id);
      if (averageView == null) {
        break missingId;
      }

      id = R.id.me_image;
      ImageView meImage = ViewBindings.findChildViewById(rootView, id);
      if (meImage == null) {
        break missingId;
      }

      id = R.id.me_text;
      AppCompatTextView meText = ViewBindings.findChildViewById(rootView, id);
      if (meText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups, so a missing child is reported before
      // a wrong root type.
      return new EmissionsRowBinding((LinearLayout) rootView, averageText, averageView, meImage,
          meText);
    }
    // For example, if only me_text is absent, the three earlier lookups succeed, id ends at
    // me_text, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
