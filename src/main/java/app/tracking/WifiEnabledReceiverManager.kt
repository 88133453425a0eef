/*
 * Listens for Wi-Fi state broadcasts between register and unregister. Each time Wi-Fi turns on, it
 * asks the tracker instance, if there is one, to transmit. The registered flag makes both calls
 * idempotent. A second register adds no duplicate receiver, and unregister without register never
 * reaches unregisterReceiver, which would throw for an unknown receiver.
 */
package app.tracking

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import de.solvaren.tracker.SolvaRen

/**
 * While tracking, has the tracker upload what it queued as soon as Wi-Fi is switched on.
 */
class WifiEnabledReceiverManager(private val application: Application) {
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra counts as unknown. Only the enabled state triggers a
            // transmit; enabling, disabling and disabled are ignored.
            val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
            if (state == WifiManager.WIFI_STATE_ENABLED) SolvaRen.getInstance()?.transmit()
        }
    }

    fun register() {
        if (registered) return
        registered = true
        val filter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later take an explicit export flag for receivers registered at
            // runtime; older versions have no such parameter.
            application.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            application.registerReceiver(receiver, filter)
        }
    }

    fun unregister() {
        if (!registered) return
        registered = false
        application.unregisterReceiver(receiver)
    }
}
