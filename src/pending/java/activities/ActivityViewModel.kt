// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package activities

import activitydata.ActivityRepository
import androidx.lifecycle.ViewModel

/**
 * View model of the activities screen, built by the DI graph with these collaborators.
 */
class ActivityViewModel(
    private val activityRepository: ActivityRepository
) : ViewModel()
