package eventbus

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The tracker's internal bus: everything published reaches each subscriber at once, on the
 * publishing thread. The event processor takes the batch events from it and the facade the
 * events meant for the app.
 */
class EventBus {
    private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun subscribe(subscriber: (Any) -> Unit) {
        subscribers += subscriber
    }

    fun publish(event: Any) {
        for (subscriber in subscribers) subscriber(event)
    }
}
