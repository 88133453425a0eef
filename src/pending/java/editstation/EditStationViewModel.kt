// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package editstation

import androidx.lifecycle.ViewModel
import app.tracking.DeviceInfo
import stations.DataSource

/**
 * View model of the edit-station screen, built by the DI graph with these collaborators.
 */
class EditStationViewModel(
    private val dataSource: DataSource,
    private val deviceInfo: DeviceInfo
) : ViewModel()
