/*
 * A set guarded by the instance lock turns a repeated register or an unmatched unregister into a
 * no-op, so the Context sees each receiver at most once per cycle.
 */
package app.broadcast

import android.app.Application
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Build
import platform.ReceiverConfig
import platform.ReceiverHandler

/**
 * Registers the tracker's broadcast receivers, each at most once, on the receiver handler's thread.
 */
class ReceiverRegistry(
    private val context: Application,
    private val receiverHandler: ReceiverHandler,
    private val config: ReceiverConfig
) {
    private val registered = mutableSetOf<BroadcastReceiver>()

    @Synchronized
    fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (!registered.add(receiver)) return
        // The registerReceiver overload that takes flags exists from API 33. Older releases get no
        // ReceiverConfig flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, null, receiverHandler.handler, config.flags)
        } else {
            context.registerReceiver(receiver, filter, null, receiverHandler.handler)
        }
    }

    @Synchronized
    fun unregister(receiver: BroadcastReceiver) {
        // The receiver is only passed to unregisterReceiver when it was in the set.
        if (registered.remove(receiver)) context.unregisterReceiver(receiver)
    }
}
