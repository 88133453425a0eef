/*
 * Hands a CrashReportsFragment its ViewModelProvider.Factory by assigning the viewModelFactory
 * field, replacing whatever value was there; the private constructor means the class has no
 * instances.
 */
package onboardingpages;

import androidx.lifecycle.ViewModelProvider;
import app.onboarding.CrashReportsFragment;

/**
 * Sets the injected fields of CrashReportsFragment.
 */
public final class CrashReportsFragmentInjector {
    private CrashReportsFragmentInjector() {
    }

    public static void setViewModelFactory(CrashReportsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
