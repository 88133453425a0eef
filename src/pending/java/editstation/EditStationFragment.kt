// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package editstation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.tracking.TrackingCallback
import javax.inject.Inject

/**
 * The edit-station screen. Its @Inject fields are set by the DI graph.
 */
class EditStationFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackerManager: TrackingCallback
}
