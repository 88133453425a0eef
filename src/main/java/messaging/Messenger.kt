package messaging

import eventbus.EventBus

/**
 * Sends the tracker's status messages (such as state changes) over its bus.
 */
class Messenger(private val eventBus: EventBus) {
    fun send(message: Any) = eventBus.publish(message)
}
