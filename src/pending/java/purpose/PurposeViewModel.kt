// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package purpose

import androidx.lifecycle.ViewModel
import app.permission.TimeProvider
import app.tracking.DeviceInfo

/**
 * View model of the purpose screen, built by the DI graph with these collaborators.
 */
class PurposeViewModel(
    private val deviceInfo: DeviceInfo,
    private val timeProvider: TimeProvider
) : ViewModel()
