// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package battery

import androidx.lifecycle.ViewModel
import app.tracking.BatteryOptimizationSettings
import core.UserSession

/**
 * View model of the battery-optimisation screen, built by the DI graph with these collaborators.
 */
class BatteryOptimizationViewModel(
    private val optimizationSettings: BatteryOptimizationSettings,
    private val userSession: UserSession
) : ViewModel()
