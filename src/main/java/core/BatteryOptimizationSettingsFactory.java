package core;

import android.app.Application;
import app.solvaren.SolvaRenProxy;
import app.tracking.BatteryOptimizationSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new BatteryOptimizationSettings on every get() from the providers it was created with.
 */
public final class BatteryOptimizationSettingsFactory implements Factory<BatteryOptimizationSettings> {
    private final Provider<Application> applicationProvider;
    private final Provider<SolvaRenProxy> appConfigStoreProvider;

    private BatteryOptimizationSettingsFactory(Provider<Application> applicationProvider, Provider<SolvaRenProxy> appConfigStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.appConfigStoreProvider = appConfigStoreProvider;
    }

    public static BatteryOptimizationSettingsFactory create(Provider<Application> applicationProvider, Provider<SolvaRenProxy> appConfigStoreProvider) {
        return new BatteryOptimizationSettingsFactory(applicationProvider, appConfigStoreProvider);
    }

    public static BatteryOptimizationSettings newInstance(Application application, SolvaRenProxy appConfigStore) {
        return new BatteryOptimizationSettings(application, appConfigStore);
    }

    @Override
    public BatteryOptimizationSettings get() {
        return newInstance(applicationProvider.get(), appConfigStoreProvider.get());
    }
}
