package timing

import android.os.SystemClock

/**
 * The tracker's clock: wall-clock milliseconds taken at the last [reset] and advanced by the
 * monotonic elapsed time since, so timestamps never run backwards between two resets.
 */
class TimeController {
    private var wallAtReset = System.currentTimeMillis()
    private var elapsedAtReset = SystemClock.elapsedRealtime()

    fun now(): Long = wallAtReset + SystemClock.elapsedRealtime() - elapsedAtReset

    @Synchronized
    fun reset() {
        wallAtReset = System.currentTimeMillis()
        elapsedAtReset = SystemClock.elapsedRealtime()
    }
}
