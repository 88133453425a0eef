/*
 * Stores a ViewModelProvider.Factory in a PowerSaveModeFragment's viewModelFactory field with a
 * single assignment; the private constructor means the class is reached only through the static
 * setter.
 */
package onboardingpages;

import androidx.lifecycle.ViewModelProvider;
import app.onboarding.PowerSaveModeFragment;

/**
 * Sets the injected fields of PowerSaveModeFragment.
 */
public final class PowerSaveModeFragmentInjector {
    private PowerSaveModeFragmentInjector() {
    }

    public static void setViewModelFactory(PowerSaveModeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
