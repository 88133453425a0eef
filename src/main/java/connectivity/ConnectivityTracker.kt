/*
 * Publishes a Connectivity event whenever the kind of network in use changes. start registers a
 * receiver for connectivity broadcasts and records once, each broadcast runs record, and stop
 * unregisters; only a status differing from the last one kept is published.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.broadcast.ReceiverRegistry
import de.solvaren.tracker.internal.core.events.batch.Connectivity
import eventbus.EventBus
import platform.ReceiverHandler
import timing.TimeController

/**
 * While tracking, records the kind of network the device uses (Connectivity) at start and on each
 * change.
 */
class ConnectivityTracker(
    context: Context,
    private val eventBus: EventBus,
    private val timeController: TimeController,
    private val receiverRegistry: ReceiverRegistry,
    receiverHandler: ReceiverHandler
) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val receiver = receiverHandler.receiver { record() }
    private var last: Connectivity.Status? = null

    @Suppress("DEPRECATION")
    fun start() {
        receiverRegistry.register(receiver, android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Recorded right away so a status exists before the first broadcast arrives.
        record()
    }

    fun stop() {
        receiverRegistry.unregister(receiver)
        // Forgetting the last status makes the next start publish the current one even if it has
        // not changed.
        last = null
    }

    private fun record() {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val status = when {
            capabilities == null -> Connectivity.Status.DISCONNECTED
            // Wi-Fi is checked before cellular, so a network with both transports counts as WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Connectivity.Status.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Connectivity.Status.MOBILE
            else -> Connectivity.Status.OTHER
        }
        if (status != last) {
            last = status
            eventBus.publish(Connectivity(timeController.now(), status))
        }
    }
}
