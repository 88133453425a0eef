/*
 * Puts a ViewModelProvider.Factory into a BlePermissionFragment's viewModelFactory field by direct
 * assignment and does nothing else; the private constructor blocks instances of the holder class.
 */
package onboardingpages;

import androidx.lifecycle.ViewModelProvider;
import app.onboarding.BlePermissionFragment;

/**
 * Sets the injected fields of BlePermissionFragment.
 */
public final class BlePermissionFragmentInjector {
    private BlePermissionFragmentInjector() {
    }

    public static void setViewModelFactory(BlePermissionFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
