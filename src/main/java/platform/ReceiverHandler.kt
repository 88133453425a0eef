package platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

/**
 * Makes the tracker's broadcast receivers and the handler (main thread) they run on.
 */
class ReceiverHandler {
    val handler = Handler(Looper.getMainLooper())

    fun receiver(onReceive: (Intent) -> Unit): BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = onReceive(intent)
    }
}
