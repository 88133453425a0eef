/*
 * Binds the f_onboarding_battery_optimization layout. inflate creates the tree, optionally
 * attaches it, and passes the root to bind. bind resolves two buttons and a footer text view in a
 * fixed order. It either returns them wrapped with the root or throws naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import at.klimaticket.logbuch.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class BatteryOptimizationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton batteryOptimizationButton;

  @NonNull
  public final AppCompatTextView batteryOptimizationContentFooter;

  @NonNull
  public final MaterialButton skipBatteryOptimizationButton;

  private BatteryOptimizationBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton batteryOptimizationButton,
      @NonNull AppCompatTextView batteryOptimizationContentFooter,
      @NonNull MaterialButton skipBatteryOptimizationButton) {
    this.rootView = rootView;
    this.batteryOptimizationButton = batteryOptimizationButton;
    this.batteryOptimizationContentFooter = batteryOptimizationContentFooter;
    this.skipBatteryOptimizationButton = skipBatteryOptimizationButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; it must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.f_onboarding_battery_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryOptimizationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // BatteryFaqBinding looks up this same id under a different root. Each lookup searches only
      // beneath the root passed in, so the two do not interfere.
      id = R.id.battery_optimization_button;
      MaterialButton batteryOptimizationButton = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationButton == null) {
        break missingId;
      }

      // For example, with the button present but this footer absent, the break leaves id at
      // battery_optimization_content_footer, and that name is reported.
      id = R.id.battery_optimization_content_footer;
      AppCompatTextView batteryOptimizationContentFooter = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationContentFooter == null) {
        break missingId;
      }

      id = R.id.skip_battery_optimization_button;
      MaterialButton skipBatteryOptimizationButton = ViewBindings.findChildViewById(rootView, id);
      if (skipBatteryOptimizationButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all lookups
      // succeeded.
      return new BatteryOptimizationBinding((RelativeLayout) rootView, batteryOptimizationButton,
          batteryOptimizationContentFooter, skipBatteryOptimizationButton);
    }
    // Reached only by a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
