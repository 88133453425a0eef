/*
 * Binds the edit-station dialog content. inflate builds the layout, optionally attaches it to a
 * parent, and hands the root to bind. bind turns the end-station, start-station and transport
 * sub-layouts into their own bindings and also keeps the title text view, checking ids in order
 * and throwing a NullPointerException for the first one not found. Each nested bind runs as soon
 * as its sub-layout is found, so if one of them throws, the remaining lookups never run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.klimaticket.logbuch.R;

import androidx.viewbinding.ViewBindings;

public final class EditStationDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EndStationBinding editEndStationLayout;

  @NonNull
  public final StartStationBinding editStartStationLayout;

  @NonNull
  public final TextView editTransportTitle;

  @NonNull
  public final TransportEditBinding editTransportationLayout;

  private EditStationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EndStationBinding editEndStationLayout,
      @NonNull StartStationBinding editStartStationLayout, @NonNull TextView editTransportTitle,
      @NonNull TransportEditBinding editTransportationLayout) {
    this.rootView = rootView;
    this.editEndStationLayout = editEndStationLayout;
    this.editStartStationLayout = editStartStationLayout;
    this.editTransportTitle = editTransportTitle;
    this.editTransportationLayout = editTransportationLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater has no parent from which to
    // derive the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditStationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. Attaching is
    // done separately below, which means bind always receives the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.v_edit_station_dialog_content, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_end_station_layout;
      View editEndStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEndStationLayout == null) {
        break missingId;
      }
      EndStationBinding binding_editEndStationLayout = EndStationBinding.bind(editEndStationLayout);

      id = R.id.edit_start_station_layout;
      View editStartStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (editStartStationLayout == null) {
        break missingId;
      }
      StartStationBinding binding_editStartStationLayout = StartStationBinding.bind(editStartStationLayout);

      id = R.id.edit_transport_title;
      TextView editTransportTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTransportTitle == null) {
        break missingId;
      }

      id = R.id.edit_transportation_layout;
      View editTransportationLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTransportationLayout == null) {
        break missingId;
      }
      TransportEditBinding binding_editTransportationLayout = TransportEditBinding.bind(editTransportationLayout);

      return new EditStationDialogBinding((LinearLayout) rootView, binding_editEndStationLayout,
          binding_editStartStationLayout, editTransportTitle, binding_editTransportationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
