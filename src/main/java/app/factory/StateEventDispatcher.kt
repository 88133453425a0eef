/*
 * Turns tracking state-machine transitions into side effects. Each entered state is announced as a
 * timestamped StateChangedEvent, the matching TrackerCoordinator operation runs, and any
 * transition effect goes to a handler that logs, emits toggle events, publishes bus events or
 * triggers on-demand transmission. Tracking and standby reasons are stored by the setters before a
 * transition and read later by the handlers. A toggle or bus event is skipped while the reason it
 * needs is still null. The coordinator is fetched through Lazy on each transition rather than held
 * directly.
 */
package app.factory

import dagger.Lazy
import processing.EventProcessor
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import debug.Debugger
import messages.StateChangedEvent
import statemachine.StateEffect
import statemachine.TrackingState
import timing.TimeController
import eventbus.EventBus
import bus.TrackingDisabledEvent
import bus.TrackingEnabledEvent
import messaging.Messenger
import session.Session
import mapping.ReasonMapper
import tracker.NotificationController
import v4.ProcessExitCollector
import transmission.OnDemandTransmitterWorkManager

internal class StateEventDispatcher(
    private val lazyTrackerCoordinator: Lazy<TrackerCoordinator>,
    private val eventProcessor: EventProcessor,
    private val onDemandTransmitterWorkManager: OnDemandTransmitterWorkManager,
    private val notificationController: NotificationController,
    private val processExitCollector: ProcessExitCollector,
    private val timeController: TimeController,
    private val eventBus: EventBus,
    private val debugger: Debugger,
    private val messenger: Messenger,
    private val session: Session
) {

    /**
     * Last reason given to setTrackingReason. It is null until first set and never cleared here,
     * so a later transition reuses the previous reason.
     */
    private var trackingReason: ToggleTracking.Reason? = null
    /**
     * Last reason given to setStandbyReason. Like trackingReason, it is null until set and never
     * reset.
     */
    private var standbyReason: ToggleStandby.Reason? = null

    /**
     * Runs the state's coordinator action with a null effect, so no effect handler fires. It then
     * pushes settings and collects process exits.
     */
    fun handleStateEntered(state: TrackingState) {
        onStateTransition(state, null)
        notificationController.pushSettings()
        processExitCollector.collect()
    }

    /**
     * Start, Foreground and Restarted act on the coordinator before the effect handler. Paused and
     * Stopped run the effect handler first, so its toggle events reach eventProcessor before
     * pause() or stop() calls eventProcessor.stop().
     */
    fun onStateTransition(state: TrackingState, effect: StateEffect?) {
        sendStateChange(state)
        // The notification is required for every state, though only Foreground and Restarted pass
        // it on.
        val notification = notificationController.requireNotification()
        val trackerCoordinator = lazyTrackerCoordinator.get()

        when (state) {
            TrackingState.Started -> {
                trackerCoordinator.start()
                effect?.let { dispatchTransition(it, state) }
            }

            TrackingState.Paused -> {
                effect?.let { dispatchTransition(it, state) }
                trackerCoordinator.pause()
            }

            TrackingState.Stopped -> {
                effect?.let { dispatchTransition(it, state) }
                trackerCoordinator.stop()
            }

            TrackingState.Foreground -> {
                trackerCoordinator.launchForeground(notification)
                effect?.let { dispatchTransition(it, state) }
            }

            TrackingState.Restarted -> {
                trackerCoordinator.restartWithNotification(notification)
                effect?.let { dispatchTransition(it, state) }
            }
        }
    }

    fun setStandbyReason(reason: ToggleStandby.Reason) {
        standbyReason = reason
    }

    fun setTrackingReason(reason: ToggleTracking.Reason) {
        trackingReason = reason
    }

    private fun sendStateChange(state: TrackingState) {
        val stateChangeEvent = StateChangedEvent(timeController.now(), state)

        messenger.send(stateChangeEvent)
    }

    /**
     * The when covers every StateEffect value. Adding a value forces a new branch here.
     */
    private fun dispatchTransition(effect: StateEffect, state: TrackingState) {
        when (effect) {
            StateEffect.TrackingStarted -> handleTrackingStarted(state)
            StateEffect.TrackingStopped -> handleTrackingStopped(state)
            StateEffect.FirstState -> logFirstState(state)
            StateEffect.LastState -> logLastState(state)
            StateEffect.IdleStarted -> handleIdleStarted(state)
            StateEffect.StandbyLeft -> handleStandbyLeft(state)
            StateEffect.StandbyExited -> handleStandbyExited(state)
            StateEffect.StandbyEntered -> handleStandbyEntered(state)
        }
    }

    /**
     * Differs from handleIdleStarted only in also publishing a TrackingEnabledEvent on the bus.
     */
    private fun handleTrackingStarted(state: TrackingState) {
        sendTrackingToggle(true)
        notificationController.pushSettings()
        logStateChange(state)
        publishTrackingEvent(true)
    }

    private fun handleTrackingStopped(state: TrackingState) {
        // The session falls back to UNKNOWN when no reason was set, whereas sendTrackingToggle and
        // publishTrackingEvent skip entirely in that case.
        session.setTrackingReason(trackingReason ?: ToggleTracking.Reason.UNKNOWN)
        logStateChange(state)
        sendTrackingToggle(false)
        publishTrackingEvent(false)
        // Transmission is triggered after the disable toggle is queued. Standby entry and
        // StandbyLeft do the same.
        onDemandTransmitterWorkManager.transmit()
    }

    private fun handleStandbyEntered(state: TrackingState) {
        logStateChange(state)
        sendStandbyToggle(true)
        onDemandTransmitterWorkManager.transmit()
    }

    private fun handleStandbyExited(state: TrackingState) {
        logStateChange(state)
        sendStandbyToggle(false)
    }

    private fun handleIdleStarted(state: TrackingState) {
        sendTrackingToggle(true)
        notificationController.pushSettings()
        logStateChange(state)
    }

    /**
     * Leaving standby emits a tracking toggle with false, not a standby toggle, and publishes no
     * bus event.
     */
    private fun handleStandbyLeft(state: TrackingState) {
        logStateChange(state)
        sendTrackingToggle(false)
        onDemandTransmitterWorkManager.transmit()
    }

    private fun logFirstState(state: TrackingState) = logStateChange(state)

    private fun logLastState(state: TrackingState) = logStateChange(state)

    private fun sendTrackingToggle(enabled: Boolean) {
        // Returns without emitting anything while trackingReason is null. For example, a
        // TrackingStarted effect before any setTrackingReason call sends no ToggleTracking.
        val reason = trackingReason ?: return
        val tracking = ToggleTracking(timeController.now(), enabled, reason)
        eventProcessor.process(tracking)
    }

    private fun sendStandbyToggle(enabled: Boolean) {
        // Returns without emitting anything while standbyReason is null.
        val reason = standbyReason ?: return
        val standby = ToggleStandby(timeController.now(), enabled, reason)
        eventProcessor.process(standby)
    }

    private fun logStateChange(state: TrackingState) =
        debugger.log(Debugger.Category.STATE, "State changed to: ${state.title()} (${state.detail()})")

    private fun publishTrackingEvent(enabled: Boolean) {
        // This has two silent exits: no stored reason, or ReasonMapper returning null for it. Only
        // a mapped reason reaches the bus.
        val reason = ReasonMapper.map(trackingReason ?: return) ?: return
        if (enabled) {
            eventBus.publish(TrackingEnabledEvent(reason))
        } else {
            eventBus.publish(TrackingDisabledEvent(reason))
        }
    }
}
