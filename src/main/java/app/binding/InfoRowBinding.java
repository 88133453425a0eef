/*
 * Gives typed access to an info row's RelativeLayout button container and arrow ImageView, both
 * found under a LinearLayout root. bind checks the container first, then the arrow, and stops at
 * the first one missing, naming it in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class InfoRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView infoRightArrow;

  private InfoRowBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttonContainer,
      @NonNull ImageView infoRightArrow) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.infoRightArrow = infoRightArrow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.infoRightArrow;
      ImageView infoRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (infoRightArrow == null) {
        break missingId;
      }

      // Returning only after both lookups succeed keeps the non-null guarantee on the public
      // fields; the cast still requires the root to be a LinearLayout, or ClassCastException is
      // thrown.
      return new InfoRowBinding((LinearLayout) rootView, buttonContainer, infoRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
