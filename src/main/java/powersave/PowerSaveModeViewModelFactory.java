/*
 * Produces PowerSaveModeViewModel objects from one BatteryOptimizationSettings provider. create()
 * only wraps the provider; each get() asks the provider for a settings object and passes it to
 * newInstance(), which calls the view model's constructor. newInstance() can also be called
 * directly when a settings object is already available.
 */
package powersave;

import app.tracking.BatteryOptimizationSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PowerSaveModeViewModel on every get() from the providers it was created with.
 */
public final class PowerSaveModeViewModelFactory implements Factory<PowerSaveModeViewModel> {
    private final Provider<BatteryOptimizationSettings> optimizationSettingsProvider;

    private PowerSaveModeViewModelFactory(Provider<BatteryOptimizationSettings> optimizationSettingsProvider) {
        this.optimizationSettingsProvider = optimizationSettingsProvider;
    }

    public static PowerSaveModeViewModelFactory create(Provider<BatteryOptimizationSettings> optimizationSettingsProvider) {
        return new PowerSaveModeViewModelFactory(optimizationSettingsProvider);
    }

    public static PowerSaveModeViewModel newInstance(BatteryOptimizationSettings optimizationSettings) {
        return new PowerSaveModeViewModel(optimizationSettings);
    }

    @Override
    public PowerSaveModeViewModel get() {
        return newInstance(optimizationSettingsProvider.get());
    }
}
