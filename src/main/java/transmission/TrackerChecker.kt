/*
 * Keeps tracking in line with its prerequisites while a session is active. start registers for
 * location-provider broadcasts and posts a self-repeating runnable on the receiver handler. Both
 * call check, which disables tracking when a permission or the location service is missing. Once
 * both are present, it re-enables tracking from Stopped with the reason the session stores. stop
 * unregisters the receiver and removes the pending runnable.
 */
package transmission

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.location.LocationManagerCompat
import app.broadcast.ReceiverRegistry
import app.factory.TrackingStateController
import dagger.Lazy
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import platform.ReceiverHandler
import session.Session
import statemachine.TrackingState

/**
 * Checks what tracking needs, on every location-provider change and once a minute: while tracking
 * it stops tracking when a required permission is missing or the location service is off; while
 * stopped so, it starts it again once both are back (as long as the user wants tracking).
 */
internal class TrackerChecker(
    private val context: Context,
    private val session: Session,
    private val controller: Lazy<TrackingStateController>,
    private val receiverRegistry: ReceiverRegistry,
    private val receiverHandler: ReceiverHandler
) {
    private val receiver = receiverHandler.receiver { check() }
    /**
     * Reposts itself after each check, so one posted instance runs every minute until
     * removeCallbacks in stop.
     */
    private val periodicCheck = object : Runnable {
        override fun run() {
            check()
            receiverHandler.handler.postDelayed(this, CHECK_INTERVAL_MILLIS)
        }
    }
    /**
     * Stops a second start from registering twice and posting a second chain of checks; stop
     * clears it.
     */
    private var started = false

    fun start() {
        if (started) return
        started = true
        receiverRegistry.register(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        receiverHandler.handler.postDelayed(periodicCheck, CHECK_INTERVAL_MILLIS)
    }

    fun stop() {
        started = false
        receiverRegistry.unregister(receiver)
        receiverHandler.handler.removeCallbacks(periodicCheck)
    }

    fun check() {
        if (!session.isSessionActive()) return
        // Permissions are checked first, so when both prerequisites are missing the reason is
        // PERMISSION.
        val missing = when {
            !hasRequiredPermissions(context) -> ToggleTracking.Reason.PERMISSION
            !isLocationEnabled(context) -> ToggleTracking.Reason.LOCATION_SERVICE
            else -> null
        }
        val trackingStateController = controller.get()
        // Re-enabling requires the state to be exactly Stopped, so any other inactive state is
        // left as it is.
        if (missing != null && trackingStateController.isTrackingActive()) {
            trackingStateController.disableTracking(missing)
        } else if (missing == null && trackingStateController.getCurrentState() == TrackingState.Stopped) {
            trackingStateController.enableTracking(session.getTrackingReason())
        }
    }

    companion object {
        private const val CHECK_INTERVAL_MILLIS = 60_000L

        /** Location (fine and coarse), and from Android 10 background location and activity recognition. */
        fun requiredPermissions(): List<String> =
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) +
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Background location and activity recognition are requested only from Android
                    // 10 (Q).
                    listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
                } else {
                    emptyList()
                }

        /**
         * True only if every listed permission is granted; a single denial makes it false.
         */
        fun hasRequiredPermissions(context: Context): Boolean = requiredPermissions().all {
            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

        fun isLocationEnabled(context: Context): Boolean =
            LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    }
}
