// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package powersave

import androidx.lifecycle.ViewModel
import app.tracking.BatteryOptimizationSettings

/**
 * View model of the power-save-mode screen, built by the DI graph with these collaborators.
 */
class PowerSaveModeViewModel(
    private val optimizationSettings: BatteryOptimizationSettings
) : ViewModel()
