/*
 * Builds a BatteryOptimizationViewModel from a settings provider and a web-helper provider: create
 * stores them, get() reads both and hands them to newInstance, which can also be called directly
 * with values already at hand.
 */
package battery;

import app.tracking.BatteryOptimizationSettings;
import core.WebBrowserManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new BatteryOptimizationViewModel on every get() from the providers it was created with.
 */
public final class BatteryOptimizationViewModelFactory implements Factory<BatteryOptimizationViewModel> {
    private final Provider<BatteryOptimizationSettings> optimizationSettingsProvider;
    private final Provider<WebBrowserManager> webBrowserManagerProvider;

    /**
     * Only stores the providers; nothing is read until get().
     */
    private BatteryOptimizationViewModelFactory(Provider<BatteryOptimizationSettings> optimizationSettingsProvider, Provider<WebBrowserManager> webBrowserManagerProvider) {
        this.optimizationSettingsProvider = optimizationSettingsProvider;
        this.webBrowserManagerProvider = webBrowserManagerProvider;
    }

    public static BatteryOptimizationViewModelFactory create(Provider<BatteryOptimizationSettings> optimizationSettingsProvider, Provider<WebBrowserManager> webBrowserManagerProvider) {
        return new BatteryOptimizationViewModelFactory(optimizationSettingsProvider, webBrowserManagerProvider);
    }

    public static BatteryOptimizationViewModel newInstance(BatteryOptimizationSettings optimizationSettings, WebBrowserManager webBrowserManager) {
        return new BatteryOptimizationViewModel(optimizationSettings, webBrowserManager);
    }

    @Override
    public BatteryOptimizationViewModel get() {
        // Both providers are read again on each call, so each call returns a new view model,
        // sharing collaborators only if the providers return the same ones.
        return newInstance(optimizationSettingsProvider.get(), webBrowserManagerProvider.get());
    }
}
