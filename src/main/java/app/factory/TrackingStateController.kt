/*
 * Public entry point for tracking commands. Each synchronized command stores its reason on the
 * dispatcher, then feeds a StateEvent to the state machine. Completed transitions come back
 * through onTransition to the dispatcher. initialize must run first; until then stateMachine is
 * null, so every command is ignored without error. At construction the controller registers itself
 * with the wake-up and sleep modules, and their ToggleStandby events become standby commands.
 */
package app.factory

import sleep.SleepModule
import sleep.WakeUpModule
import platform.StatusManager
import de.solvaren.tracker.internal.core.events.BaseEvent
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import app.events.EventListener
import session.Session
import statemachine.StateEffect
import statemachine.StateEvent
import statemachine.StateMachine
import statemachine.StateMachineFactory
import statemachine.TrackingState

internal class TrackingStateController(
    private val stateEventDispatcher: StateEventDispatcher,
    private val stateMachineFactory: StateMachineFactory,
    private val statusManager: StatusManager,
    private val session: Session,
    wakeUpModule: WakeUpModule,
    sleepModule: SleepModule
) : StateMachineFactory.StateMachineListener, EventListener {

    /**
     * Null until initialize creates it with the session and this listener.
     */
    private var stateMachine: StateMachine<TrackingState, StateEvent, StateEffect>? = null

    init {
        wakeUpModule.register(this)
        sleepModule.register(this)
    }

    /**
     * Only ToggleStandby is acted on. A true state enables standby and false disables it. Any
     * other event, or null, is ignored.
     */
    override fun onEvent(event: BaseEvent?) {
        if (event is ToggleStandby) {
            if (event.state) {
                enableStandby(event.reason)
            } else {
                disableStandby(event.reason)
            }
        }
    }

    override fun onTransition(transition: StateMachine.Transition.Completed<out TrackingState, out StateEvent, out StateEffect>) =
        stateEventDispatcher.onStateTransition(transition.state, transition.effect)

    @Synchronized
    fun enableStandby(reason: ToggleStandby.Reason) {
        // The reason is stored before the state machine receives the event, so the dispatcher's
        // handlers have it available.
        stateEventDispatcher.setStandbyReason(reason)
        stateMachine?.handle(StateEvent.EnableStandby)
    }

    @Synchronized
    fun enableTracking(reason: ToggleTracking.Reason) {
        stateEventDispatcher.setTrackingReason(reason)
        stateMachine?.handle(StateEvent.EnableTracking)
    }

    @Synchronized
    fun disableStandby(reason: ToggleStandby.Reason) {
        stateEventDispatcher.setStandbyReason(reason)
        stateMachine?.handle(StateEvent.DisableStandby)
    }

    @Synchronized
    fun disableTracking(reason: ToggleTracking.Reason) {
        stateEventDispatcher.setTrackingReason(reason)
        stateMachine?.handle(StateEvent.DisableTracking)
    }

    @Synchronized
    fun initialize() {
        // The initial state goes through handleStateEntered. Its coordinator action runs, but no
        // effect handler fires for it.
        stateMachine = stateMachineFactory.create(session, this)
        stateEventDispatcher.handleStateEntered(stateMachine!!.currentState())
        statusManager.refresh()
    }

    @Synchronized
    fun startTracking(reason: ToggleTracking.Reason) {
        // The session is marked active before StartTracking is handled, while stopTracking clears
        // the flag only after StopTracking is handled.
        session.setTrackingActive(true)
        stateEventDispatcher.setTrackingReason(reason)
        stateMachine?.handle(StateEvent.StartTracking)
        statusManager.refresh()
    }

    @Synchronized
    fun stopTracking(reason: ToggleTracking.Reason) {
        stateEventDispatcher.setTrackingReason(reason)
        stateMachine?.handle(StateEvent.StopTracking)
        session.setTrackingActive(false)
    }

    @Synchronized
    fun pause() {
        stateMachine?.handle(StateEvent.Pause)
    }

    /**
     * Returns null before initialize.
     */
    fun getCurrentState(): TrackingState? = stateMachine?.currentState()

    /**
     * True only if the session is active and the state is neither Stopped nor Paused. Before
     * initialize the state is null, so an active session alone yields true.
     */
    fun isTrackingActive() = session.isSessionActive() && getCurrentState() != TrackingState.Stopped && getCurrentState() != TrackingState.Paused

    @Synchronized
    fun resume() {
        stateMachine?.handle(StateEvent.Resume)
    }
}
