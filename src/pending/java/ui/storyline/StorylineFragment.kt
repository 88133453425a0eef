// Placeholder for the first-commit file of the same path while it is on the exclusion list (see src/pending/README.md).
package ui.storyline

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.permission.TimeProvider
import app.session.SessionStore
import app.tracking.DeviceInfo
import app.tracking.MarkerImageLoader
import app.tracking.TrackingCallback
import javax.inject.Inject

class StorylineFragment : Fragment() {
    @Inject
    lateinit var appClock: TimeProvider

    @Inject
    lateinit var bottomSheetState: BottomSheetState

    @Inject
    lateinit var buildManager: DeviceInfo

    @Inject
    lateinit var imageManager: MarkerImageLoader

    @Inject
    lateinit var mapState: MapState

    @Inject
    lateinit var session: SessionStore

    @Inject
    lateinit var trackerManager: TrackingCallback

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
