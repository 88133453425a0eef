/*
 * Binds a RelativeLayout section holding a purpose icon, an edit icon and a text view.
 * AddItemDialogBinding creates it from its user_gap_annotation_purpose_of_stay_layout child. bind
 * resolves the three children under the passed root and exposes that root twice, through getRoot
 * and through purposeContainer. A missing child ends in a NullPointerException with the id's
 * resource name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

public final class PurposeOfStayBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView purposeEditIcon;

  /**
   * This is the same RelativeLayout that getRoot returns. A listener or visibility change set
   * through either one applies to the same view.
   */
  @NonNull
  public final RelativeLayout purposeContainer;

  @NonNull
  public final ImageView purposeIcon;

  @NonNull
  public final AppCompatTextView purposeOfStay;

  private PurposeOfStayBinding(@NonNull RelativeLayout rootView,
                               @NonNull ImageView purposeEditIcon,
                               @NonNull RelativeLayout purposeContainer,
                               @NonNull ImageView purposeIcon,
                               @NonNull AppCompatTextView purposeOfStay) {
    this.rootView = rootView;
    this.purposeEditIcon = purposeEditIcon;
    this.purposeContainer = purposeContainer;
    this.purposeIcon = purposeIcon;
    this.purposeOfStay = purposeOfStay;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurposeOfStayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.purpose_edit_icon;
      ImageView purposeEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (purposeEditIcon == null) {
        break missingId;
      }

      // The cast sits between the first and second lookups. A root that is not a RelativeLayout
      // throws ClassCastException after purpose_edit_icon is found, but before the other two
      // children are checked.
      RelativeLayout purposeContainer = (RelativeLayout) rootView;

      id = R.id.purpose_icon;
      ImageView purposeIcon = ViewBindings.findChildViewById(rootView, id);
      if (purposeIcon == null) {
        break missingId;
      }

      id = R.id.purpose_of_stay;
      AppCompatTextView purposeOfStay = ViewBindings.findChildViewById(rootView, id);
      if (purposeOfStay == null) {
        break missingId;
      }

      return new PurposeOfStayBinding((RelativeLayout) rootView, purposeEditIcon, purposeContainer,
          purposeIcon, purposeOfStay);
    }
    // For example, if purpose_of_stay is missing, the edit icon and purpose icon are already
    // resolved, and the message names purpose_of_stay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
