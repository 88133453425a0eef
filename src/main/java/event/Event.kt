package event

/** The one-shot LiveData payload, under the name the storyline's view model uses. */
typealias Event<T> = app.event.Event<T>
