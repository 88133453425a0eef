// Placeholder for the first-commit file of the same path while it is on the exclusion list (see src/pending/README.md).
package app.tracking

import android.app.Application
import app.permission.TimeProvider

class MarkerImageLoader(
    private val application: Application,
    private val appClock: TimeProvider,
)
