/*
 * Holds typed references to the children of the v_add_item_dialog_content layout, whose root is a
 * ScrollView. Either inflate builds the view tree and hands it to bind, or a caller passes an
 * existing tree straight to bind. bind looks up each required child by id, wraps four included
 * sections in their own binding classes, and passes everything to the private constructor. Every
 * field is final and set once, so an instance describes one inflated tree for its whole life. The
 * first required child that cannot be found makes bind throw a NullPointerException naming that
 * id.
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

public final class AddItemDialogBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout userGapAnnotationLinearLayout;

  @NonNull
  public final TransportModeBinding modeOfTransportLayout;

  @NonNull
  public final PurposeOfStayBinding purposeOfStayLayout;

  /**
   * This is the same object that getRoot returns. bind casts the root instead of searching for it,
   * because the child lookup only searches below the root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final GapAnnotationTimeBinding timePickerLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final GapAnnotationTypeBinding toggleLayout;

  private AddItemDialogBinding(@NonNull ScrollView rootView,
                               @NonNull LinearLayout userGapAnnotationLinearLayout,
                               @NonNull TransportModeBinding modeOfTransportLayout,
                               @NonNull PurposeOfStayBinding purposeOfStayLayout,
                               @NonNull ScrollView scrollView,
                               @NonNull GapAnnotationTimeBinding timePickerLayout,
                               @NonNull TextView title,
                               @NonNull GapAnnotationTypeBinding toggleLayout) {
    this.rootView = rootView;
    this.userGapAnnotationLinearLayout = userGapAnnotationLinearLayout;
    this.modeOfTransportLayout = modeOfTransportLayout;
    this.purposeOfStayLayout = purposeOfStayLayout;
    this.scrollView = scrollView;
    this.timePickerLayout = timePickerLayout;
    this.title = title;
    this.toggleLayout = toggleLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AddItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the returned root is the
    // inflated ScrollView rather than the parent. Passing parent still lets the inflater build
    // matching layout params. attachToParent true needs a non-null parent, or the addView call
    // fails.
    View root = inflater.inflate(R.layout.v_add_item_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddItemDialogBinding bind(@NonNull View rootView) {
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
      // A nested section is bound through its own bind. If that section lacks a child, the
      // exception comes from there and names the id inside the section.
      TransportModeBinding binding_modeOfTransportLayout = TransportModeBinding.bind(modeOfTransportLayout);

      id = R.id.user_gap_annotation_purpose_of_stay_layout;
      View purposeOfStayLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposeOfStayLayout == null) {
        break missingId;
      }
      PurposeOfStayBinding binding_purposeOfStayLayout = PurposeOfStayBinding.bind(purposeOfStayLayout);

      // The cast throws ClassCastException if the root is not a ScrollView. Because it runs after
      // the first three lookups, a missing earlier child is reported before a wrong root type.
      ScrollView scrollView = (ScrollView) rootView;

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

      id = R.id.user_gap_annotation_toggle_layout;
      View toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }
      GapAnnotationTypeBinding binding_toggleLayout = GapAnnotationTypeBinding.bind(toggleLayout);

      return new AddItemDialogBinding((ScrollView) rootView, userGapAnnotationLinearLayout,
          binding_modeOfTransportLayout, binding_purposeOfStayLayout, scrollView,
          binding_timePickerLayout, title, binding_toggleLayout);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if the
    // title is absent, all five earlier lookups and three nested binds have already run, and the
    // message ends with the resource name of user_gap_annotation_title in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
