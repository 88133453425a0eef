package app.events

/** Posted on the app's bus whenever tracking was switched on or off. */
data class TrackingStateChangedEvent(val isTracking: Boolean)
