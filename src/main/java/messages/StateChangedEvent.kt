package messages

import statemachine.TrackingState

/** The tracker entered [state] at [timestamp] (ms). */
data class StateChangedEvent(val timestamp: Long, val state: TrackingState)
