/*
 * Binds the transport-mode edit section. bind casts the given view to a LinearLayout, finds the
 * edit icon, the edit layout, the transport icon and the two text views, and returns a binding
 * that holds the root both privately and as transportEditRoot. The first missing id stops bind
 * with a NullPointerException naming it. EditStationDialogBinding uses this class for its
 * transportation container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

import androidx.viewbinding.ViewBindings;

public final class TransportEditBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind stores the root under both fields.
   */
  @NonNull
  public final LinearLayout transportEditRoot;

  @NonNull
  public final ImageView transportEditIcon;

  @NonNull
  public final LinearLayout transportEditLayout;

  @NonNull
  public final ImageView transportIcon;

  @NonNull
  public final AppCompatTextView transportMode;

  @NonNull
  public final AppCompatTextView transportationModeTitle;

  private TransportEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout transportEditRoot, @NonNull ImageView transportEditIcon,
      @NonNull LinearLayout transportEditLayout, @NonNull ImageView transportIcon,
      @NonNull AppCompatTextView transportMode,
      @NonNull AppCompatTextView transportationModeTitle) {
    this.rootView = rootView;
    this.transportEditRoot = transportEditRoot;
    this.transportEditIcon = transportEditIcon;
    this.transportEditLayout = transportEditLayout;
    this.transportIcon = transportIcon;
    this.transportMode = transportMode;
    this.transportationModeTitle = transportationModeTitle;
  }

  @NonNull
  public static TransportEditBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout fails at once with
    // a ClassCastException, before the missing-id checks run.
    LinearLayout transportEditRoot = (LinearLayout) rootView;
    int id;
    missingId: {
      // Five ids are checked in this order, so with transport_icon and transport_mode both absent,
      // the message names transport_icon.
      id = R.id.transport_edit_icon;
      ImageView transportEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (transportEditIcon == null) {
        break missingId;
      }

      id = R.id.transport_edit_layout;
      LinearLayout transportEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (transportEditLayout == null) {
        break missingId;
      }

      id = R.id.transport_icon;
      ImageView transportIcon = ViewBindings.findChildViewById(rootView, id);
      if (transportIcon == null) {
        break missingId;
      }

      id = R.id.transport_mode;
      AppCompatTextView transportMode =
          ViewBindings.findChildViewById(rootView, id);
      if (transportMode == null) {
        break missingId;
      }

      id = R.id.transportation_mode_title;
      AppCompatTextView transportationModeTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (transportationModeTitle == null) {
        break missingId;
      }

      // rootView is cast again here, which cannot fail because the earlier cast of the same object
      // already succeeded.
      return new TransportEditBinding((LinearLayout) rootView, transportEditRoot, transportEditIcon,
          transportEditLayout, transportIcon, transportMode, transportationModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
