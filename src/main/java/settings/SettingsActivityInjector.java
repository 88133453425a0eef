/*
 * Fills a SettingsActivity's four injected fields with one static setter each; the setters do not
 * depend on one another and can run in any order.
 */
package settings;

import androidx.lifecycle.ViewModelProvider;
import app.tracking.DeviceInfo;
import app.tracking.TrackingCallback;
import core.WebBrowserManager;
import de.solvaren.solvaren.ui.settings.SettingsActivity;

/**
 * Sets the injected fields of SettingsActivity.
 */
public final class SettingsActivityInjector {
    private SettingsActivityInjector() {
    }

    /**
     * The DeviceInfo goes into the field named settingsHelper, so the name of the setter and the
     * name of the field it writes differ.
     */
    public static void setDeviceInfo(SettingsActivity instance, DeviceInfo deviceInfo) {
        instance.settingsHelper = deviceInfo;
    }

    /**
     * In the same way, the TrackingCallback is stored in the field named trackerManager.
     */
    public static void setTrackingCallback(SettingsActivity instance, TrackingCallback trackingCallback) {
        instance.trackerManager = trackingCallback;
    }

    public static void setWebBrowserManager(SettingsActivity instance, WebBrowserManager webBrowserManager) {
        instance.webBrowserManager = webBrowserManager;
    }

    public static void setViewModelFactory(SettingsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
