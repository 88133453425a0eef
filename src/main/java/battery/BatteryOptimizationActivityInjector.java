/*
 * Static setters write the WebBrowserManager and the view-model factory straight into a
 * BatteryOptimizationActivity's fields; the private constructor keeps the class from being
 * instantiated, so it is used only through these two methods.
 */
package battery;

import androidx.lifecycle.ViewModelProvider;
import core.WebBrowserManager;
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity;

/**
 * Sets the injected fields of BatteryOptimizationActivity.
 */
public final class BatteryOptimizationActivityInjector {
    private BatteryOptimizationActivityInjector() {
    }

    public static void setWebBrowserManager(BatteryOptimizationActivity instance, WebBrowserManager webBrowserManager) {
        instance.webBrowserManager = webBrowserManager;
    }

    public static void setViewModelFactory(BatteryOptimizationActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
