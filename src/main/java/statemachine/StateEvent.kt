package statemachine

/** What can be asked of the tracking state machine. */
enum class StateEvent {
    EnableStandby,
    EnableTracking,
    DisableStandby,
    DisableTracking,
    StartTracking,
    StopTracking,
    Pause,
    Resume
}
