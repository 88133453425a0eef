/*
 * Writes the supplied ViewModelProvider.Factory into a LocationSettingsFragment's viewModelFactory
 * field, overwriting any earlier value; the private constructor means only the static setter is
 * ever used.
 */
package onboardingpages;

import androidx.lifecycle.ViewModelProvider;
import app.onboarding.LocationSettingsFragment;

/**
 * Sets the injected fields of LocationSettingsFragment.
 */
public final class LocationSettingsFragmentInjector {
    private LocationSettingsFragmentInjector() {
    }

    public static void setViewModelFactory(LocationSettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
