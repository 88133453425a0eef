package storage

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus (app.session.EventBus): posts app events, such as a change of the tracking
 * state, to the subscribers registered here (methods annotated with org.greenrobot.eventbus.Subscribe).
 */
class SessionStorage(private val eventBus: EventBus) {

    fun post(event: Any) = eventBus.post(event)

    fun register(subscriber: Any) {
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    fun unregister(subscriber: Any) = eventBus.unregister(subscriber)
}
