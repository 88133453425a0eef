/*
 * Binds an FAQ row whose LinearLayout root holds a RelativeLayout button container and an arrow
 * ImageView. bind resolves both by id, in that order, and throws with the first missing id's
 * resource name instead of returning a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class FaqBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView faqRightArrow;

  private FaqBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttonContainer,
      @NonNull ImageView faqRightArrow) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.faqRightArrow = faqRightArrow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // buttonContainer is the same id used by ContactSupportBinding and InfoRowBinding; because
      // the search starts at this row's root, each row resolves its own container when they are
      // bound within one screen.
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.faqRightArrow;
      ImageView faqRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (faqRightArrow == null) {
        break missingId;
      }

      return new FaqBinding((LinearLayout) rootView, buttonContainer, faqRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
