package mapping

import de.solvaren.tracker.Reason
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking

/**
 * Maps the reason of a tracking toggle to the reason the app is told. Toggles the user asked for
 * (or of unknown cause) map to null: the app is told only of automatic stops and starts.
 */
object ReasonMapper {
    fun map(reason: ToggleTracking.Reason): Reason? = when (reason) {
        ToggleTracking.Reason.PERMISSION -> Reason.PERMISSION
        ToggleTracking.Reason.LOCATION_SERVICE -> Reason.LOCATION_SERVICE
        else -> null
    }
}
