/*
 * Binds the power-save-mode screen. inflate builds the RelativeLayout from its layout resource,
 * and bind finds the power-save-mode button and then the toolbar container, which it wraps in a
 * ToolbarBinding. The first missing id stops bind with a NullPointerException naming it, and an
 * exception from the nested toolbar bind likewise means no binding is returned.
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

public final class PowerSaveModeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton powerSaveModeButton;

  @NonNull
  public final ToolbarBinding titleAppbarLayout;

  private PowerSaveModeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton powerSaveModeButton, @NonNull ToolbarBinding titleAppbarLayout) {
    this.rootView = rootView;
    this.powerSaveModeButton = powerSaveModeButton;
    this.titleAppbarLayout = titleAppbarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerSaveModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the attach branch below is skipped
    // and the missing parent does no harm.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerSaveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_power_save_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerSaveModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // PowerSaveModeOnboardingBinding looks up the same power_save_mode_button id, so both
      // layouts must define a MaterialButton under that name for their binds to succeed.
      id = R.id.power_save_mode_button;
      MaterialButton powerSaveModeButton =
          ViewBindings.findChildViewById(rootView, id);
      if (powerSaveModeButton == null) {
        break missingId;
      }

      id = R.id.title_appbar_layout;
      View titleAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleAppbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_titleAppbarLayout = ToolbarBinding.bind(titleAppbarLayout);

      // The button is stored directly, while the toolbar is stored as its nested binding, so
      // callers reach the toolbar's views through titleAppbarLayout.
      return new PowerSaveModeBinding((RelativeLayout) rootView, powerSaveModeButton,
          binding_titleAppbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
