package powersave

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.tracking.BatteryOptimizationSettings

/**
 * View model of the power-save-mode screen: opens the device's battery-saver settings.
 */
class PowerSaveModeViewModel(
    private val optimizationSettings: BatteryOptimizationSettings
) : ViewModel() {

    fun openBatterySaverSettings(activity: Activity) = optimizationSettings.openBatterySaverSettings(activity)
}
