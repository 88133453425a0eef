/*
 * Stores a ViewModelProvider.Factory in an ActivityPermissionFragment by writing its
 * viewModelFactory field directly; the class holds only this static setter and cannot be
 * instantiated.
 */
package onboardingpages;

import androidx.lifecycle.ViewModelProvider;
import app.onboarding.ActivityPermissionFragment;

/**
 * Sets the injected fields of ActivityPermissionFragment.
 */
public final class ActivityPermissionFragmentInjector {
    private ActivityPermissionFragmentInjector() {
    }

    public static void setViewModelFactory(ActivityPermissionFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
