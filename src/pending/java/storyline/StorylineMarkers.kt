// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package storyline

import android.content.Context
import app.tracking.MarkerImageLoader

/**
 * The storyline map's markers (ui.storyline.MapState), built by the DI graph for each storyline screen.
 */
class StorylineMarkers(
    private val context: Context,
    private val markerImageLoader: MarkerImageLoader,
)
