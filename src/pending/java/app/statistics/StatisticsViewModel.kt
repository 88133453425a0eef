// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package app.statistics

import activitydata.ActivityRepository
import androidx.lifecycle.ViewModel
import app.tracking.DeviceInfo

/**
 * View model of the statistics tab (also statistics.StatisticsViewModel), built by the DI graph with these collaborators.
 */
class StatisticsViewModel(
    private val activityRepository: ActivityRepository,
    private val deviceInfo: DeviceInfo
) : ViewModel()
