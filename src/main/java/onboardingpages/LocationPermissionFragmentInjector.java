/*
 * Sets a LocationPermissionFragment's viewModelFactory field to the given
 * ViewModelProvider.Factory by a plain field write; the class exists only for this static setter
 * and cannot be instantiated.
 */
package onboardingpages;

import androidx.lifecycle.ViewModelProvider;
import app.onboarding.LocationPermissionFragment;

/**
 * Sets the injected fields of LocationPermissionFragment.
 */
public final class LocationPermissionFragmentInjector {
    private LocationPermissionFragmentInjector() {
    }

    public static void setViewModelFactory(LocationPermissionFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
