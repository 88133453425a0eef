/*
 * Binds the f_onboarding_location_permission layout, which holds two buttons under a
 * RelativeLayout root. inflate inflates without attaching, adds the root to parent only when
 * asked, and hands it to bind. bind returns the buttons wrapped with the root, or throws naming
 * the first id it failed to find.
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

public final class LocationPermissionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton locationPermissionButton;

  @NonNull
  public final MaterialButton skipLocationPermissionButton;

  private LocationPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton locationPermissionButton,
      @NonNull MaterialButton skipLocationPermissionButton) {
    this.rootView = rootView;
    this.locationPermissionButton = locationPermissionButton;
    this.skipLocationPermissionButton = skipLocationPermissionButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params; when attachToParent is true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.f_onboarding_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checked before the skip button. If both are missing, only location_permission_button is
      // named.
      id = R.id.location_permission_button;
      MaterialButton locationPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionButton == null) {
        break missingId;
      }

      id = R.id.skip_location_permission_button;
      MaterialButton skipLocationPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (skipLocationPermissionButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LocationPermissionBinding((RelativeLayout) rootView, locationPermissionButton,
          skipLocationPermissionButton);
    }
    // Reached only by a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
