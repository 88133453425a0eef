// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package app.ui.gapannotation

import androidx.fragment.app.Fragment
import app.tracking.MarkerImageLoader
import javax.inject.Inject

/**
 * The label picker. Its @Inject fields are set by the DI graph.
 */
class LabelPickerFragment : Fragment() {
    @Inject
    lateinit var imageManager: MarkerImageLoader
}
