package battery;

import androidx.lifecycle.ViewModelProvider;
import core.UserSession;
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity;

/**
 * Sets the injected fields of BatteryOptimizationActivity.
 */
public final class BatteryOptimizationActivityInjector {
    private BatteryOptimizationActivityInjector() {
    }

    public static void setUserSession(BatteryOptimizationActivity instance, UserSession userSession) {
        instance.injector = userSession;
    }

    public static void setViewModelFactory(BatteryOptimizationActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
