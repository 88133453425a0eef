package info;

import androidx.lifecycle.ViewModelProvider;
import core.UserSession;
import de.solvaren.solvaren.ui.info.InfoActivity;

/**
 * Sets the injected fields of InfoActivity.
 */
public final class InfoActivityInjector {
    private InfoActivityInjector() {
    }

    public static void setUserSession(InfoActivity instance, UserSession userSession) {
        instance.webBrowserManager = userSession;
    }

    public static void setViewModelFactory(InfoActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
