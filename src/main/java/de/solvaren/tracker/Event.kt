package de.solvaren.tracker

import android.location.Location

/** What the tracker tells the app, through [SolvaRen.Callback]. */
abstract class Event

/** Why the tracker stopped or started tracking by itself. */
enum class Reason {
    PERMISSION,
    LOCATION_SERVICE
}

/** The tracker started tracking again by itself, for [reason]. */
data class AutoStartEvent(val reason: Reason) : Event()

/** The tracker stopped tracking by itself, for [reason]. */
data class AutoStopEvent(val reason: Reason) : Event()

/** A location fix the tracker recorded. */
data class LocationEvent(val location: Location) : Event()

/** The battery optimisation of the app was switched on or off. */
data class BatteryOptimizationsChangedEvent(val isEnabled: Boolean) : Event()

/** Power-save mode was switched on or off. */
data class PowerSaveModeChangedEvent(val isEnabled: Boolean) : Event()

/** The outcome of an upload of recorded events. */
sealed class TransmissionEvent : Event() {
    /** Uploaded at [timestamp] the events tracked from [trackedFrom] to [trackedTo] (ms). */
    data class Success(val timestamp: Long, val trackedFrom: Long, val trackedTo: Long) : TransmissionEvent()

    /** The upload failed; the events stay queued. */
    data class Error(val message: String) : TransmissionEvent()
}
