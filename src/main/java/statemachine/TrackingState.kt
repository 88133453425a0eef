package statemachine

/**
 * The tracker's states. Started, Foreground and Restarted (re-entered after a process restart
 * while tracking was on) record; Paused is standby; Stopped records nothing.
 */
enum class TrackingState(private val detail: String) {
    Started("tracking"),
    Paused("standby"),
    Stopped("not tracking"),
    Foreground("tracking in the foreground"),
    Restarted("tracking again after a restart");

    fun title(): String = name

    fun detail(): String = detail

    fun isRecording(): Boolean = this == Started || this == Foreground || this == Restarted
}
