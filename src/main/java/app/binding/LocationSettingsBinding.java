/*
 * Binds the location-settings onboarding page. inflate creates it from its layout resource under
 * an optional parent, and bind collects the location-settings button, the content text and the
 * skip button from the RelativeLayout root. Lookups follow a fixed order and stop at the first
 * absent id with a NullPointerException carrying its resource name.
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

public final class LocationSettingsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton locationSettingsButton;

  @NonNull
  public final AppCompatTextView locationSettingsContent;

  @NonNull
  public final MaterialButton skipLocationSettingsButton;

  private LocationSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton locationSettingsButton,
      @NonNull AppCompatTextView locationSettingsContent,
      @NonNull MaterialButton skipLocationSettingsButton) {
    this.rootView = rootView;
    this.locationSettingsButton = locationSettingsButton;
    this.locationSettingsContent = locationSettingsContent;
    this.skipLocationSettingsButton = skipLocationSettingsButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Passing false here means the result is always
    // the page root, and attaching happens afterwards only when requested.
    View root = inflater.inflate(R.layout.f_onboarding_location_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.location_settings_button;
      MaterialButton locationSettingsButton =
          ViewBindings.findChildViewById(rootView, id);
      if (locationSettingsButton == null) {
        break missingId;
      }

      id = R.id.location_settings_content;
      AppCompatTextView locationSettingsContent =
          ViewBindings.findChildViewById(rootView, id);
      if (locationSettingsContent == null) {
        break missingId;
      }

      id = R.id.skip_location_settings_button;
      MaterialButton skipLocationSettingsButton =
          ViewBindings.findChildViewById(rootView, id);
      if (skipLocationSettingsButton == null) {
        break missingId;
      }

      // Reached only when all three views exist. A root that is not a RelativeLayout then fails
      // with a ClassCastException.
      return new LocationSettingsBinding((RelativeLayout) rootView, locationSettingsButton,
          locationSettingsContent, skipLocationSettingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed directly by the full resource name, for example one
    // ending in id/skip_location_settings_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
