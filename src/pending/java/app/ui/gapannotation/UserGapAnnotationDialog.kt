// Placeholder for the first-commit file of the same path while it is on the exclusion list (see src/pending/README.md).
package app.ui.gapannotation

import androidx.fragment.app.DialogFragment
import app.tracking.MarkerImageLoader
import javax.inject.Inject

class UserGapAnnotationDialog : DialogFragment() {
    @Inject
    lateinit var imageManager: MarkerImageLoader
}
