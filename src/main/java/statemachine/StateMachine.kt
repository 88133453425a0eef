package statemachine

/**
 * A finite state machine: [handle] looks the current state and the event up in the transition
 * table; an event the table has no entry for leaves the state as it is and reports nothing.
 */
class StateMachine<S : Any, E : Any, F : Any>(
    initialState: S,
    private val transitions: (S, E) -> Pair<S, F?>?,
    private val onTransition: (Transition.Completed<S, E, F>) -> Unit
) {
    private var state: S = initialState

    fun currentState(): S = state

    @Synchronized
    fun handle(event: E) {
        val (next, effect) = transitions(state, event) ?: return
        val previous = state
        state = next
        onTransition(Transition.Completed(previous, event, next, effect))
    }

    sealed class Transition<S, E, F> {
        data class Completed<S, E, F>(val fromState: S, val event: E, val state: S, val effect: F?) :
            Transition<S, E, F>()
    }
}
