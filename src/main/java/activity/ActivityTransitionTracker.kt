package activity

import android.content.Context
import app.broadcast.ReceiverRegistry
import eventbus.EventBus
import platform.ReceiverHandler
import timing.TimeController

/**
 * While tracking, records the activity transitions (still, walking, in a vehicle ...) the device
 * reports as AndroidActivityTransition events.
 */
class ActivityTransitionTracker(
    private val context: Context,
    private val eventBus: EventBus,
    private val timeController: TimeController,
    private val receiverRegistry: ReceiverRegistry,
    receiverHandler: ReceiverHandler
) {
    fun start() {}

    fun stop() {}
}
