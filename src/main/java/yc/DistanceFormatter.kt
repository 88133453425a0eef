package yc

import java.util.Locale

/**
 * Formats a distance in metres for the storyline, e.g. "850 m" or "12.3 km".
 */
object DistanceFormatter {
    fun format(meters: Float): String =
        if (meters < 1000) String.format(Locale.getDefault(), "%.0f m", meters)
        else String.format(Locale.getDefault(), "%.1f km", meters / 1000)
}
