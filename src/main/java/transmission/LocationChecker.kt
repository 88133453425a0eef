/*
 * While started, listens for location-provider changes and disables tracking with the
 * location-service reason when location is off and tracking is active. This class never re-enables
 * tracking.
 */
package transmission

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import app.broadcast.ReceiverRegistry
import app.factory.TrackingStateController
import dagger.Lazy
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import platform.ReceiverHandler

/**
 * While tracking, stops it as soon as the location service is switched off.
 */
internal class LocationChecker(
    private val context: Context,
    private val controller: Lazy<TrackingStateController>,
    private val receiverRegistry: ReceiverRegistry,
    receiverHandler: ReceiverHandler
) {
    private val receiver = receiverHandler.receiver {
        // The controller is resolved inside the receiver, on each broadcast, rather than at
        // construction.
        val trackingStateController = controller.get()
        if (!TrackerChecker.isLocationEnabled(context) && trackingStateController.isTrackingActive()) {
            trackingStateController.disableTracking(ToggleTracking.Reason.LOCATION_SERVICE)
        }
    }

    fun start() = receiverRegistry.register(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))

    fun stop() = receiverRegistry.unregister(receiver)
}
