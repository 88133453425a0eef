/*
 * Callback that lambdas can implement; it receives each dispatched, nullable event.
 */
package app.events

import de.solvaren.tracker.internal.core.events.BaseEvent

fun interface EventListener {
    fun onEvent(event: BaseEvent?)
}
