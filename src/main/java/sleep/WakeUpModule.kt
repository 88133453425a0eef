/*
 * Decides on standby from location. While the module is enabled, each fix from the event bus that
 * lands more than the radius away from the current anchor becomes the new anchor and restarts one
 * delayed callback on the main-thread handler. If the callback fires while the module is still
 * enabled, it dispatches a ToggleStandby request to the registered listeners. activate() must run
 * before any fix is watched, and deactivate() cancels the pending callback.
 */
package sleep

import android.os.Handler
import android.os.Looper
import app.events.EventDispatcher
import app.events.EventListener
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import de.solvaren.tracker.internal.core.events.batch.Waypoint
import eventbus.EventBus
import geo.Distance
import geo.SimplePosition
import timing.TimeController

/**
 * While active (tracking), watches the recorded fixes: once the device has stayed within
 * [STAY_RADIUS_METERS] of one place for [STAY_MILLIS], it asks for standby (ToggleStandby on,
 * reason CLUSTER).
 */
class WakeUpModule(eventBus: EventBus, private val timeController: TimeController) : EventDispatcher() {
    private val handler = Handler(Looper.getMainLooper())
    private var anchor: Waypoint? = null
    private val stayed = Runnable {
        // After the callback fires, nothing posts it again until a fix moves the anchor or the
        // module is reactivated, so each anchor gives at most one request.
        if (isEnabled()) dispatch(ToggleStandby(timeController.now(), true, ToggleStandby.Reason.CLUSTER))
    }

    init {
        eventBus.subscribe { if (it is Waypoint && isEnabled()) onWaypoint(it) }
    }

    fun register(listener: EventListener) = addListener(listener)

    fun activate() {
        if (isEnabled()) return
        setEnabled(true)
        anchor = null
        // The timer starts here even without an anchor, so standby is requested after ten minutes
        // if no fix arrives at all.
        handler.postDelayed(stayed, STAY_MILLIS)
    }

    fun deactivate() {
        setEnabled(false)
        handler.removeCallbacks(stayed)
    }

    private fun onWaypoint(waypoint: Waypoint) {
        val last = anchor
        // Example: with the anchor at A, a fix 60 m from A keeps A and leaves the timer running,
        // while a fix 150 m away becomes the new anchor and restarts the ten-minute wait.
        if (last == null || distanceMeters(last, waypoint) > STAY_RADIUS_METERS) {
            anchor = waypoint
            handler.removeCallbacks(stayed)
            handler.postDelayed(stayed, STAY_MILLIS)
        }
    }

    private fun distanceMeters(from: Waypoint, to: Waypoint): Double =
        Distance.distance(SimplePosition(from.latitude, from.longitude), SimplePosition(to.latitude, to.longitude))

    private companion object {
        const val STAY_RADIUS_METERS = 100.0
        // 10 × 60 × 1000 = 600,000 ms, or ten minutes.
        const val STAY_MILLIS = 10 * 60 * 1000L
    }
}
