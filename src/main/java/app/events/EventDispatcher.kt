/*
 * Holds a set of listeners that subclasses notify in turn through dispatch on the calling thread,
 * plus an enabled flag that only subclasses can change.
 */
package app.events

import de.solvaren.tracker.internal.core.events.BaseEvent
import java.util.concurrent.CopyOnWriteArraySet

abstract class EventDispatcher {
    /**
     * The copy-on-write set ignores duplicate listeners and iterates a snapshot.
     */
    private val listeners = CopyOnWriteArraySet<EventListener>()
    private var enabled = false

    protected fun dispatch(event: BaseEvent) {
        for (listener in listeners) {
            listener.onEvent(event)
        }
    }

    fun addListener(listener: EventListener) {
        listeners.add(listener)
    }

    protected fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }
}
