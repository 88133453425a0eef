/*
 * Static setters write the SessionStore, WebBrowserManager and view-model factory straight into an
 * AuthActivity's fields, and the activity sees each value only after its setter has run; the
 * private constructor keeps the class from being instantiated.
 */
package auth;

import androidx.lifecycle.ViewModelProvider;
import core.WebBrowserManager;
import de.solvaren.solvaren.ui.auth.AuthActivity;
import storage.SessionStore;

/**
 * Sets the injected fields of AuthActivity.
 */
public final class AuthActivityInjector {
    private AuthActivityInjector() {
    }

    public static void setSessionStore(AuthActivity instance, SessionStore sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void setWebBrowserManager(AuthActivity instance, WebBrowserManager webBrowserManager) {
        instance.webBrowserManager = webBrowserManager;
    }

    public static void setViewModelFactory(AuthActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
