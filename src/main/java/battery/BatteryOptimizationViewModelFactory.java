package battery;

import app.tracking.BatteryOptimizationSettings;
import core.UserSession;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new BatteryOptimizationViewModel on every get() from the providers it was created with.
 */
public final class BatteryOptimizationViewModelFactory implements Factory<BatteryOptimizationViewModel> {
    private final Provider<BatteryOptimizationSettings> optimizationSettingsProvider;
    private final Provider<UserSession> userSessionProvider;

    private BatteryOptimizationViewModelFactory(Provider<BatteryOptimizationSettings> optimizationSettingsProvider, Provider<UserSession> userSessionProvider) {
        this.optimizationSettingsProvider = optimizationSettingsProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static BatteryOptimizationViewModelFactory create(Provider<BatteryOptimizationSettings> optimizationSettingsProvider, Provider<UserSession> userSessionProvider) {
        return new BatteryOptimizationViewModelFactory(optimizationSettingsProvider, userSessionProvider);
    }

    public static BatteryOptimizationViewModel newInstance(BatteryOptimizationSettings optimizationSettings, UserSession userSession) {
        return new BatteryOptimizationViewModel(optimizationSettings, userSession);
    }

    @Override
    public BatteryOptimizationViewModel get() {
        return newInstance(optimizationSettingsProvider.get(), userSessionProvider.get());
    }
}
