/*
 * Wraps an inflated row whose root is a LinearLayout, holding typed references to its button
 * container and its arrow image so callers skip repeated id lookups. bind is the only way to build
 * one: it resolves both children, and if either is absent it throws with that id's resource name
 * instead of returning a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class ContactSupportBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView contactSupportRightArrow;

  private ContactSupportBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageView contactSupportRightArrow) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.contactSupportRightArrow = contactSupportRightArrow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, and id still
    // holds the id that failed, e.g. R.id.contactSupportRightArrow when only the arrow is absent.
    missingId: {
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.contactSupportRightArrow;
      ImageView contactSupportRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportRightArrow == null) {
        break missingId;
      }

      return new ContactSupportBinding((LinearLayout) rootView, buttonContainer,
          contactSupportRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
