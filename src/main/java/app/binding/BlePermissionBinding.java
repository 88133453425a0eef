/*
 * Binds the f_onboarding_ble_permission layout, which must contain two buttons under a
 * RelativeLayout root. inflate creates the tree and optionally attaches it, then bind finds both
 * buttons by id. bind returns them with the root, or throws naming whichever button id it failed
 * to find first.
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

public final class BlePermissionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton blePermissionButton;

  @NonNull
  public final MaterialButton skipBlePermissionButton;

  private BlePermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton blePermissionButton,
      @NonNull MaterialButton skipBlePermissionButton) {
    this.rootView = rootView;
    this.blePermissionButton = blePermissionButton;
    this.skipBlePermissionButton = skipBlePermissionButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated root, not parent, is returned. Manual addView then
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.f_onboarding_ble_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlePermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first, so if both buttons are missing the message names ble_permission_button.
      id = R.id.ble_permission_button;
      MaterialButton blePermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (blePermissionButton == null) {
        break missingId;
      }

      id = R.id.skip_ble_permission_button;
      MaterialButton skipBlePermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (skipBlePermissionButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new BlePermissionBinding((RelativeLayout) rootView, blePermissionButton,
          skipBlePermissionButton);
    }
    // getResourceName converts the failed int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
