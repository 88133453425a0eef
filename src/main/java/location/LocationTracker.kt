/*
 * Turns location fixes into tracker events while the session records and TrackerChecker reports
 * the required permissions. refresh compares that wish with the requesting flag and registers or
 * removes this listener only when the two differ, so repeated calls never stack requests. restart
 * drops the registration first and then refreshes. Fixes arrive on the main looper, and each one
 * is published twice: first as a Waypoint, then as a LocationEvent.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import de.solvaren.tracker.LocationEvent
import de.solvaren.tracker.internal.core.events.batch.Waypoint
import eventbus.EventBus
import session.Session
import timing.TimeController
import transmission.TrackerChecker

/**
 * Asks the location service for fixes while tracking records (through the fused provider where the
 * device has it, else GPS): each fix is recorded as a Waypoint and handed to the app as a
 * LocationEvent.
 */
class LocationTracker(
    private val context: Context,
    private val session: Session,
    private val eventBus: EventBus,
    private val timeController: TimeController
) : LocationListener {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * True while this listener is registered with the location manager.
     */
    private var requesting = false

    /** Requests fixes while tracking records, and stops them otherwise. */
    @SuppressLint("MissingPermission")
    fun refresh() {
        val wanted = session.state.isRecording() && TrackerChecker.hasRequiredPermissions(context)
        if (wanted && !requesting) {
            val provider = if (LocationManager.FUSED_PROVIDER in locationManager.allProviders) {
                LocationManager.FUSED_PROVIDER
            } else {
                LocationManager.GPS_PROVIDER
            }
            // Fixes come no more often than INTERVAL_MILLIS apart and after MIN_DISTANCE_METERS of
            // movement.
            locationManager.requestLocationUpdates(provider, INTERVAL_MILLIS, MIN_DISTANCE_METERS, this, Looper.getMainLooper())
            requesting = true
        } else if (!wanted && requesting) {
            locationManager.removeUpdates(this)
            requesting = false
        }
    }

    fun restart() {
        // Removed regardless of the flag, so refresh registers again and chooses the provider
        // anew.
        locationManager.removeUpdates(this)
        requesting = false
        refresh()
    }

    override fun onLocationChanged(location: Location) {
        // A fix whose time is 0 or less is stamped with the controller's now, and a null provider
        // becomes an empty string.
        eventBus.publish(
            Waypoint(
                location.time.takeIf { it > 0 } ?: timeController.now(),
                location.latitude,
                location.longitude,
                location.accuracy,
                location.altitude,
                location.speed,
                location.provider ?: ""
            )
        )
        eventBus.publish(LocationEvent(location))
    }

    private companion object {
        const val INTERVAL_MILLIS = 10_000L
        const val MIN_DISTANCE_METERS = 10f
    }
}
