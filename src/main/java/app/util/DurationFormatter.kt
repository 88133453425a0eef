package app.util

import java.util.concurrent.TimeUnit

/**
 * Formats a duration for the storyline, e.g. "45 min" or "2 h 05 min".
 */
object DurationFormatter {
    fun formatDuration(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        return if (minutes < 60) "$minutes min" else String.format("%d h %02d min", minutes / 60, minutes % 60)
    }
}
