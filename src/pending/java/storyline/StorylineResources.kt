// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package storyline

import android.content.Context

/**
 * The storyline's bottom sheet (ui.storyline.BottomSheetState), built by the DI graph for each storyline screen.
 */
class StorylineResources(private val context: Context)
