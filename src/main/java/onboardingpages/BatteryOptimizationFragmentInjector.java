/*
 * Assigns the given ViewModelProvider.Factory to a BatteryOptimizationFragment's viewModelFactory
 * field in one direct write; because the constructor is private, the class is used only through
 * this static setter.
 */
package onboardingpages;

import androidx.lifecycle.ViewModelProvider;
import app.onboarding.BatteryOptimizationFragment;

/**
 * Sets the injected fields of BatteryOptimizationFragment.
 */
public final class BatteryOptimizationFragmentInjector {
    private BatteryOptimizationFragmentInjector() {
    }

    public static void setViewModelFactory(BatteryOptimizationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
