/*
 * Assigns InfoActivity's fields directly, so those fields must be public because the activity is
 * in another package.
 */
package info;

import androidx.lifecycle.ViewModelProvider;
import core.WebBrowserManager;
import de.solvaren.solvaren.ui.info.InfoActivity;

/**
 * Sets the injected fields of InfoActivity.
 */
public final class InfoActivityInjector {
    /**
     * Private, because the class only holds static setters and is never instantiated.
     */
    private InfoActivityInjector() {
    }

    public static void setWebBrowserManager(InfoActivity instance, WebBrowserManager webBrowserManager) {
        instance.webBrowserManager = webBrowserManager;
    }

    public static void setViewModelFactory(InfoActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
