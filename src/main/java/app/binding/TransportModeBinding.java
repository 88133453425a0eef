/*
 * Binds a RelativeLayout section made of a transport icon, an edit icon and a text view. Both
 * dialog bindings create it from their user_gap_annotation_mode_of_transport_layout child. bind
 * resolves the three children under the passed root and exposes that root as both getRoot and
 * transportContainer. A missing child ends in a NullPointerException naming its id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

public final class TransportModeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView transportEditIcon;

  /**
   * This is the same RelativeLayout that getRoot returns, not a separate child. Changes made
   * through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout transportContainer;

  @NonNull
  public final ImageView transportIcon;

  @NonNull
  public final AppCompatTextView transportMode;

  private TransportModeBinding(@NonNull RelativeLayout rootView,
                               @NonNull ImageView transportEditIcon,
                               @NonNull RelativeLayout transportContainer,
                               @NonNull ImageView transportIcon,
                               @NonNull AppCompatTextView transportMode) {
    this.rootView = rootView;
    this.transportEditIcon = transportEditIcon;
    this.transportContainer = transportContainer;
    this.transportIcon = transportIcon;
    this.transportMode = transportMode;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.transport_edit_icon;
      ImageView transportEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (transportEditIcon == null) {
        break missingId;
      }

      // The cast sits after the edit icon lookup. A root of another type throws ClassCastException
      // before transport_icon and transport_mode are checked.
      RelativeLayout transportContainer = (RelativeLayout) rootView;

      id = R.id.transport_icon;
      ImageView transportIcon = ViewBindings.findChildViewById(rootView, id);
      if (transportIcon == null) {
        break missingId;
      }

      id = R.id.transport_mode;
      AppCompatTextView transportMode = ViewBindings.findChildViewById(rootView, id);
      if (transportMode == null) {
        break missingId;
      }

      return new TransportModeBinding((RelativeLayout) rootView, transportEditIcon,
          transportContainer, transportIcon, transportMode);
    }
    // For example, if transport_icon is missing, transport_edit_icon has already been found and
    // the root cast. id holds transport_icon, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
