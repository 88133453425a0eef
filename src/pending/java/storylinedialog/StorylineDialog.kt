// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package storylinedialog

import androidx.fragment.app.DialogFragment
import app.tracking.MarkerImageLoader
import javax.inject.Inject

/**
 * The storyline dialog. Its @Inject fields are set by the DI graph.
 */
class StorylineDialog : DialogFragment() {
    @Inject
    lateinit var imageManager: MarkerImageLoader
}
