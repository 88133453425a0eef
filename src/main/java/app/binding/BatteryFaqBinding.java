/*
 * Binds the a_battery_optimization layout. The one-argument inflate delegates with no parent and
 * no attach, the three-argument form inflates and optionally attaches, and both end in bind. bind
 * collects a button, a footer text view and an included toolbar. It wraps the toolbar in its own
 * ToolbarBinding, so callers reach the toolbar's children through titleAppbar.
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

public final class BatteryFaqBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton batteryOptimizationButton;

  @NonNull
  public final AppCompatTextView batteryOptimizationFaqFooter;

  /**
   * A nested binding rather than a view, built from the child whose id is title_appbar_layout.
   */
  @NonNull
  public final ToolbarBinding titleAppbar;

  private BatteryFaqBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton batteryOptimizationButton,
      @NonNull AppCompatTextView batteryOptimizationFaqFooter,
      @NonNull ToolbarBinding titleAppbar) {
    this.rootView = rootView;
    this.batteryOptimizationButton = batteryOptimizationButton;
    this.batteryOptimizationFaqFooter = batteryOptimizationFaqFooter;
    this.titleAppbar = titleAppbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the layout file are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout's own root.
    // Attaching here would make inflate return parent instead.
    View root = inflater.inflate(R.layout.a_battery_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryFaqBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.battery_optimization_button;
      MaterialButton batteryOptimizationButton = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationButton == null) {
        break missingId;
      }

      id = R.id.battery_optimization_faq_footer;
      AppCompatTextView batteryOptimizationFaqFooter = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationFaqFooter == null) {
        break missingId;
      }

      // The id looked up is title_appbar_layout, which differs from the field name titleAppbar.
      id = R.id.title_appbar_layout;
      View titleAppbar = ViewBindings.findChildViewById(rootView, id);
      if (titleAppbar == null) {
        break missingId;
      }
      // Runs only after the view is known to exist, so it never receives null from here. Anything
      // it throws is not caught and leaves this bind directly.
      ToolbarBinding titleAppbarBinding = ToolbarBinding.bind(titleAppbar);

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new BatteryFaqBinding((RelativeLayout) rootView, batteryOptimizationButton,
          batteryOptimizationFaqFooter, titleAppbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
