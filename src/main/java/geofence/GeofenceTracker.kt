/*
 * Sets one proximity alert around the device's last GPS position and turns the location service's
 * enter and exit broadcasts into GeofenceTrigger events on the event bus. start() registers the
 * receiver, adds the alert and publishes a GeofenceCreate, and stop() removes both. geofenceId is
 * the shared state: start() sets it and stop() clears it, and each returns early when it already
 * shows the state that method would produce.
 */
package geofence

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import app.broadcast.ReceiverRegistry
import de.solvaren.tracker.internal.core.events.batch.GeofenceCreate
import de.solvaren.tracker.internal.core.events.batch.GeofenceTrigger
import eventbus.EventBus
import platform.ReceiverHandler
import timing.TimeController

/**
 * While tracking, places a geofence of [RADIUS_METERS] around the last known position (through the
 * location service's proximity alerts) and records its creation and each time it is entered or
 * left.
 */
class GeofenceTracker(
    private val context: Context,
    private val eventBus: EventBus,
    private val timeController: TimeController,
    private val receiverRegistry: ReceiverRegistry,
    receiverHandler: ReceiverHandler
) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Id of the current alert, or null when none is set; the receiver drops broadcasts while it is
     * null.
     */
    private var geofenceId: String? = null
    /**
     * One fixed request code and intent, so stop() removes the alert through an equal
     * PendingIntent; mutable so the location service can add its entering extra.
     */
    private val pendingIntent = PendingIntent.getBroadcast(
        context, 0, Intent(ACTION_GEOFENCE).setPackage(context.packageName),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    )
    private val receiver = receiverHandler.receiver { intent ->
        val id = geofenceId ?: return@receiver
        // A broadcast without the extra counts as an exit.
        val entering = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false)
        eventBus.publish(GeofenceTrigger(timeController.now(), id, if (entering) "ENTER" else "EXIT"))
    }

    @SuppressLint("MissingPermission")
    fun start() {
        // Nothing happens if an alert is already set or fine location is not granted; with no last
        // GPS fix it also returns, before any state changes.
        if (geofenceId != null ||
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) return
        val position = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: return
        // e.g. now() = 12345 gives geofence-12345; now() is read again for the event, so its time
        // can differ from the id's.
        val id = "geofence-${timeController.now()}"
        geofenceId = id
        receiverRegistry.register(receiver, IntentFilter(ACTION_GEOFENCE))
        // Expiration -1 keeps the alert until removeProximityAlert.
        locationManager.addProximityAlert(position.latitude, position.longitude, RADIUS_METERS, -1, pendingIntent)
        eventBus.publish(GeofenceCreate(timeController.now(), id, position.latitude, position.longitude, RADIUS_METERS))
    }

    @SuppressLint("MissingPermission")
    fun stop() {
        // Returns if no alert is set, so a second stop() does not unregister the receiver again.
        if (geofenceId == null) return
        geofenceId = null
        locationManager.removeProximityAlert(pendingIntent)
        receiverRegistry.unregister(receiver)
    }

    private companion object {
        const val ACTION_GEOFENCE = "de.solvaren.tracker.GEOFENCE"
        const val RADIUS_METERS = 150f
    }
}
