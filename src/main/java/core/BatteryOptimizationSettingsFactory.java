/*
 * Builds a BatteryOptimizationSettings from an Application provider and a SolvaRenProxy provider:
 * create stores them, get() reads both and passes them to newInstance, which can also be called
 * directly with values already at hand.
 */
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
    private final Provider<SolvaRenProxy> solvaRenProxyProvider;

    /**
     * Only stores the providers; nothing is read until get().
     */
    private BatteryOptimizationSettingsFactory(Provider<Application> applicationProvider, Provider<SolvaRenProxy> solvaRenProxyProvider) {
        this.applicationProvider = applicationProvider;
        this.solvaRenProxyProvider = solvaRenProxyProvider;
    }

    public static BatteryOptimizationSettingsFactory create(Provider<Application> applicationProvider, Provider<SolvaRenProxy> solvaRenProxyProvider) {
        return new BatteryOptimizationSettingsFactory(applicationProvider, solvaRenProxyProvider);
    }

    public static BatteryOptimizationSettings newInstance(Application application, SolvaRenProxy solvaRenProxy) {
        return new BatteryOptimizationSettings(application, solvaRenProxy);
    }

    @Override
    public BatteryOptimizationSettings get() {
        // Both providers are read on every call, so each call returns a new settings object.
        return newInstance(applicationProvider.get(), solvaRenProxyProvider.get());
    }
}
