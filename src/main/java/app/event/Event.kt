package app.event

/**
 * A one-shot LiveData payload: [consume] hands the content out once and null afterwards, so a
 * message is not shown again when an observer re-attaches.
 */
class Event<out T>(private val content: T) {
    private var consumed = false

    fun consume(): T? {
        if (consumed) return null
        consumed = true
        return content
    }
}
