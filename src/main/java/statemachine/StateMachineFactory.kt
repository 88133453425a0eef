package statemachine

import session.Session
import statemachine.StateEffect.*
import statemachine.TrackingState.*

/**
 * Builds the tracking state machine over the tracker's session: it starts in Restarted when the
 * session says tracking is on (the process was restarted while tracking), else in Stopped, and
 * keeps the session's state current.
 */
class StateMachineFactory {

    fun create(session: Session, listener: StateMachineListener): StateMachine<TrackingState, StateEvent, StateEffect> {
        session.state = if (session.isSessionActive()) Restarted else Stopped
        return StateMachine(session.state, { state, event -> transition(session, state, event) }) {
            session.state = it.state
            listener.onTransition(it)
        }
    }

    private fun transition(session: Session, state: TrackingState, event: StateEvent): Pair<TrackingState, StateEffect?>? =
        when (event) {
            StateEvent.StartTracking -> if (state == Stopped) Started to TrackingStarted else null
            StateEvent.StopTracking, StateEvent.DisableTracking -> if (state != Stopped) Stopped to TrackingStopped else null
            // Tracking comes back by itself only while the user still wants it and it is allowed.
            StateEvent.EnableTracking ->
                if (state == Stopped && session.isSessionActive() && session.isTrackingEnabled) Started to TrackingStarted else null
            StateEvent.EnableStandby -> if (state.isRecording()) Paused to StandbyEntered else null
            StateEvent.DisableStandby -> if (state == Paused) Started to StandbyExited else null
            StateEvent.Pause -> if (state.isRecording()) Paused to LastState else null
            StateEvent.Resume -> if (state == Paused) Started to FirstState else null
        }

    interface StateMachineListener {
        fun onTransition(transition: StateMachine.Transition.Completed<out TrackingState, out StateEvent, out StateEffect>)
    }
}
