// Placeholder for the first-commit file of the same path while it is on the exclusion list (see src/pending/README.md).
package app.statistics

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.session.SessionStore
import app.tracking.MarkerImageLoader
import app.tracking.TrackingCallback
import app.tracking.WebBrowserManager
import javax.inject.Inject

class StatisticsFragment : Fragment() {
    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var trackerManager: TrackingCallback

    @Inject
    lateinit var webBrowserManager: WebBrowserManager

    @Inject
    lateinit var imageManager: MarkerImageLoader

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
