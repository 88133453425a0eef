package statemachine

/** The side effect a transition asks for. */
enum class StateEffect {
    TrackingStarted,
    TrackingStopped,
    FirstState,
    LastState,
    IdleStarted,
    StandbyLeft,
    StandbyExited,
    StandbyEntered
}
