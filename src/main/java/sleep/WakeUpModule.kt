package sleep

import android.location.Location
import android.os.Handler
import android.os.Looper
import app.events.EventDispatcher
import app.events.EventListener
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import de.solvaren.tracker.internal.core.events.batch.Waypoint
import eventbus.EventBus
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
        handler.postDelayed(stayed, STAY_MILLIS)
    }

    fun deactivate() {
        setEnabled(false)
        handler.removeCallbacks(stayed)
    }

    private fun onWaypoint(waypoint: Waypoint) {
        val last = anchor
        if (last == null || distanceMeters(last, waypoint) > STAY_RADIUS_METERS) {
            anchor = waypoint
            handler.removeCallbacks(stayed)
            handler.postDelayed(stayed, STAY_MILLIS)
        }
    }

    private fun distanceMeters(from: Waypoint, to: Waypoint): Float {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }

    private companion object {
        const val STAY_RADIUS_METERS = 100f
        const val STAY_MILLIS = 10 * 60 * 1000L
    }
}
