package bus

import de.solvaren.tracker.Reason

/** Tracking was switched on by the tracker itself, for [reason]. */
data class TrackingEnabledEvent(val reason: Reason)

/** Tracking was switched off by the tracker itself, for [reason]. */
data class TrackingDisabledEvent(val reason: Reason)
