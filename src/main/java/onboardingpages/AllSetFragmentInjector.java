/*
 * Writes a ViewModelProvider.Factory straight into an AllSetFragment's viewModelFactory field; the
 * private constructor means the class is used only through its static setter.
 */
package onboardingpages;

import androidx.lifecycle.ViewModelProvider;
import app.onboarding.AllSetFragment;

/**
 * Sets the injected fields of AllSetFragment.
 */
public final class AllSetFragmentInjector {
    private AllSetFragmentInjector() {
    }

    public static void setViewModelFactory(AllSetFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
