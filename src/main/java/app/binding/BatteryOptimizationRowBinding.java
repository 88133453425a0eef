/*
 * Gives typed access to a battery-optimization settings row. bind checks four child ids in a fixed
 * order against an inflated LinearLayout and returns a binding holding the arrow image, the two
 * text views and the button container. A missing id aborts with a NullPointerException naming that
 * id, so bind returns either a complete binding or nothing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

import androidx.viewbinding.ViewBindings;

public final class BatteryOptimizationRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView batteryOptimizationRightArrow;

  @NonNull
  public final AppCompatTextView batteryOptimizationTextEntry;

  @NonNull
  public final AppCompatTextView batteryOptimizationTextEntryDetail;

  @NonNull
  public final RelativeLayout buttonContainer;

  private BatteryOptimizationRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView batteryOptimizationRightArrow,
      @NonNull AppCompatTextView batteryOptimizationTextEntry,
      @NonNull AppCompatTextView batteryOptimizationTextEntryDetail,
      @NonNull RelativeLayout buttonContainer) {
    this.rootView = rootView;
    this.batteryOptimizationRightArrow = batteryOptimizationRightArrow;
    this.batteryOptimizationTextEntry = batteryOptimizationTextEntry;
    this.batteryOptimizationTextEntryDetail = batteryOptimizationTextEntryDetail;
    this.buttonContainer = buttonContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryOptimizationRowBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names exactly the view that was not found;
    // once all four views are present it is no longer read.
    int id;
    missingId: {
      id = R.id.battery_optimization_right_arrow;
      ImageView batteryOptimizationRightArrow =
          ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationRightArrow == null) {
        break missingId;
      }

      id = R.id.battery_optimization_text_entry;
      AppCompatTextView batteryOptimizationTextEntry =
          ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationTextEntry == null) {
        break missingId;
      }

      id = R.id.battery_optimization_text_entry_detail;
      AppCompatTextView batteryOptimizationTextEntryDetail =
          ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationTextEntryDetail == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed, so a root of another
      // type fails with a ClassCastException rather than the missing-id message.
      return new BatteryOptimizationRowBinding((LinearLayout) rootView,
          batteryOptimizationRightArrow, batteryOptimizationTextEntry,
          batteryOptimizationTextEntryDetail, buttonContainer);
    }
    // getResourceName maps the numeric id back to its package:type/entry form, so a missing detail
    // text gives a message ending in id/battery_optimization_text_entry_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
