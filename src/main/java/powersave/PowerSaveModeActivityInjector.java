/*
 * Writes a ViewModelProvider.Factory into a PowerSaveModeActivity's viewModelFactory field by
 * direct assignment; the class has only this static setter and a private constructor.
 */
package powersave;

import androidx.lifecycle.ViewModelProvider;
import de.solvaren.solvaren.ui.powerSaveMode.PowerSaveModeActivity;

/**
 * Sets the injected fields of PowerSaveModeActivity.
 */
public final class PowerSaveModeActivityInjector {
    private PowerSaveModeActivityInjector() {
    }

    public static void setViewModelFactory(PowerSaveModeActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
