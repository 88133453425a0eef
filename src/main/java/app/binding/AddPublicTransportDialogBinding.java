/*
 * Binds the v_add_public_transport_dialog_content layout, a ScrollView-rooted form, to typed
 * fields. inflate creates the tree and delegates to bind. bind checks the children in a fixed
 * order, wraps the transport mode, reason, stations and time sections in their own binding
 * classes, and feeds the private constructor. Four ids are shared with the item dialog binding:
 * the linear layout, mode of transport, time picker and title. Both classes therefore reach those
 * parts through the same nested binding types. The first absent child stops the lookup and raises
 * a NullPointerException carrying that child's resource name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.klimaticket.logbuch.R;

public final class AddPublicTransportDialogBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout userGapAnnotationLinearLayout;

  @NonNull
  public final TransportModeBinding modeOfTransportLayout;

  @NonNull
  public final ReasonBinding reasonLayout;

  /**
   * This is the same object as getRoot. It is taken by casting the root, since the lookup helper
   * does not match the root view itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StationEditBinding stationsLayout;

  @NonNull
  public final GapAnnotationTimeBinding timePickerLayout;

  @NonNull
  public final TextView title;

  private AddPublicTransportDialogBinding(@NonNull ScrollView rootView,
                                          @NonNull LinearLayout userGapAnnotationLinearLayout,
                                          @NonNull TransportModeBinding modeOfTransportLayout,
                                          @NonNull ReasonBinding reasonLayout,
                                          @NonNull ScrollView scrollView,
                                          @NonNull StationEditBinding stationsLayout,
                                          @NonNull GapAnnotationTimeBinding timePickerLayout,
                                          @NonNull TextView title) {
    this.rootView = rootView;
    this.userGapAnnotationLinearLayout = userGapAnnotationLinearLayout;
    this.modeOfTransportLayout = modeOfTransportLayout;
    this.reasonLayout = reasonLayout;
    this.scrollView = scrollView;
    this.stationsLayout = stationsLayout;
    this.timePickerLayout = timePickerLayout;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * A shortcut with no parent and no attaching, for callers such as a dialog that places the view
   * themselves.
   */
  @NonNull
  public static AddPublicTransportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPublicTransportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually, so bind receives the inflated ScrollView and
    // not the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.v_add_public_transport_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPublicTransportDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.user_gap_annotation_linear_layout;
      LinearLayout userGapAnnotationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationLinearLayout == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_mode_of_transport_layout;
      View modeOfTransportLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeOfTransportLayout == null) {
        break missingId;
      }
      TransportModeBinding binding_modeOfTransportLayout = TransportModeBinding.bind(modeOfTransportLayout);

      id = R.id.user_gap_annotation_reason_layout;
      View reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }
      // The reason and stations sections each run their own bind on the found view. A missing
      // child inside them is reported with that inner id, not the id of the section.
      ReasonBinding binding_reasonLayout = ReasonBinding.bind(reasonLayout);

      // A root that is not a ScrollView throws ClassCastException here, after the three lookups
      // above have succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.user_gap_annotation_stations_layout;
      View stationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationsLayout == null) {
        break missingId;
      }
      StationEditBinding binding_stationsLayout = StationEditBinding.bind(stationsLayout);

      id = R.id.user_gap_annotation_time_picker_layout;
      View timePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePickerLayout == null) {
        break missingId;
      }
      GapAnnotationTimeBinding binding_timePickerLayout = GapAnnotationTimeBinding.bind(timePickerLayout);

      id = R.id.user_gap_annotation_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AddPublicTransportDialogBinding((ScrollView) rootView,
          userGapAnnotationLinearLayout, binding_modeOfTransportLayout, binding_reasonLayout,
          scrollView, binding_stationsLayout, binding_timePickerLayout, title);
    }
    // For example, if user_gap_annotation_stations_layout is missing, the mode of transport and
    // reason sections are already bound. id still holds the stations id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
