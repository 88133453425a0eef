/*
 * Assigns a ViewModelProvider.Factory to a WelcomeFragment's viewModelFactory field, replacing any
 * earlier value; the holder class has a private constructor and is never instantiated.
 */
package onboardingpages;

import androidx.lifecycle.ViewModelProvider;
import app.onboarding.WelcomeFragment;

/**
 * Sets the injected fields of WelcomeFragment.
 */
public final class WelcomeFragmentInjector {
    private WelcomeFragmentInjector() {
    }

    public static void setViewModelFactory(WelcomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
