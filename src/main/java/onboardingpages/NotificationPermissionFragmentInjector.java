/*
 * Gives a NotificationPermissionFragment its ViewModelProvider.Factory by assigning the
 * viewModelFactory field directly; the class consists of this one static setter plus a private
 * constructor, so it is never instantiated.
 */
package onboardingpages;

import androidx.lifecycle.ViewModelProvider;
import app.onboarding.NotificationPermissionFragment;

/**
 * Sets the injected fields of NotificationPermissionFragment.
 */
public final class NotificationPermissionFragmentInjector {
    private NotificationPermissionFragmentInjector() {
    }

    public static void setViewModelFactory(NotificationPermissionFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
