/*
 * Assigns OnboardingActivity's view-model factory and session store directly, so those fields must
 * be public because the activity is in another package.
 */
package onboarding;

import androidx.lifecycle.ViewModelProvider;
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity;
import storage.SessionStore;

/**
 * Sets the injected fields of OnboardingActivity.
 */
public final class OnboardingActivityInjector {
    /**
     * Never instantiated; only the static setters are used.
     */
    private OnboardingActivityInjector() {
    }

    public static void setViewModelFactory(OnboardingActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void setSessionStore(OnboardingActivity instance, SessionStore sessionStore) {
        instance.sessionStore = sessionStore;
    }
}
