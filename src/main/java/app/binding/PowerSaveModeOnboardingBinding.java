/*
 * Binds the power-save-mode onboarding page. inflate creates its RelativeLayout from the layout
 * resource, and bind collects the power-save-mode button and the skip button. The power-save-mode
 * button is checked first; if either id is absent, bind throws a NullPointerException naming the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.klimaticket.logbuch.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class PowerSaveModeOnboardingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton powerSaveModeButton;

  @NonNull
  public final MaterialButton skipPowerSaveModeButton;

  private PowerSaveModeOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton powerSaveModeButton,
      @NonNull MaterialButton skipPowerSaveModeButton) {
    this.rootView = rootView;
    this.powerSaveModeButton = powerSaveModeButton;
    this.skipPowerSaveModeButton = skipPowerSaveModeButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerSaveModeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching, when asked for, is done below so that bind
    // receives the page root.
    View root = inflater.inflate(R.layout.f_onboarding_power_save_mode, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with no parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerSaveModeOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.power_save_mode_button;
      MaterialButton powerSaveModeButton =
          ViewBindings.findChildViewById(rootView, id);
      if (powerSaveModeButton == null) {
        break missingId;
      }

      id = R.id.skip_power_save_mode_button;
      MaterialButton skipPowerSaveModeButton =
          ViewBindings.findChildViewById(rootView, id);
      if (skipPowerSaveModeButton == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a wrongly typed root fails with a ClassCastException,
      // not the missing-id message.
      return new PowerSaveModeOnboardingBinding((RelativeLayout) rootView, powerSaveModeButton,
          skipPowerSaveModeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
