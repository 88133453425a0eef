/*
 * Builds one comparison row for the emissions section, either by inflating its layout through
 * inflate or by wrapping an existing view through bind. inflate always ends in bind, so both paths
 * share the same check that the icon, name, unit, value, divider and mix value views exist under
 * the row's LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class EmissionsComparisonItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView comparisonIcon;

  @NonNull
  public final AppCompatTextView comparisonName;

  @NonNull
  public final AppCompatTextView comparisonUnit;

  @NonNull
  public final AppCompatTextView comparisonValue;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final AppCompatTextView mixValue;

  private EmissionsComparisonItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView comparisonIcon, @NonNull AppCompatTextView comparisonName,
      @NonNull AppCompatTextView comparisonUnit, @NonNull AppCompatTextView comparisonValue,
      @NonNull FrameLayout divider, @NonNull AppCompatTextView mixValue) {
    this.rootView = rootView;
    this.comparisonIcon = comparisonIcon;
    this.comparisonName = comparisonName;
    this.comparisonUnit = comparisonUnit;
    this.comparisonValue = comparisonValue;
    this.divider = divider;
    this.mixValue = mixValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmissionsComparisonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // is what bind needs; parent is still passed so the root gets layout params from it, and
    // adding it afterwards gives the same attachment as inflating attached.
    View root = inflater.inflate(R.layout.f_statistics_emissions_comparison_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmissionsComparisonItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups start from this row's root, so the mix_value here resolves within the row even
    // though EmissionsBinding uses the same id.
    missingId: {
      id = R.id.comparison_icon;
      ImageView comparisonIcon = ViewBindings.findChildViewById(rootView, id);
      if (comparisonIcon == null) {
        break missingId;
      }

      id = R.id.comparison_name;
      AppCompatTextView comparisonName = ViewBindings.findChildViewById(rootView, id);
      if (comparisonName == null) {
        break missingId;
      }

      id = R.id.comparison_unit;
      AppCompatTextView comparisonUnit = ViewBindings.findChildViewById(rootView, id);
      if (comparisonUnit == null) {
        break missingId;
      }

      id = R.id.comparison_value;
      AppCompatTextView comparisonValue = ViewBindings.findChildViewById(rootView, id);
      if (comparisonValue == null) {
        break missingId;
      }

      id = R.id.divider;
      // The layout must declare this id on a FrameLayout, or the implicit cast from
      // findChildViewById throws ClassCastException.
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mix_value;
      AppCompatTextView mixValue = ViewBindings.findChildViewById(rootView, id);
      if (mixValue == null) {
        break missingId;
      }

      return new EmissionsComparisonItemBinding((LinearLayout) rootView, comparisonIcon,
          comparisonName, comparisonUnit, comparisonValue, divider, mixValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
