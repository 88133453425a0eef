package app.util

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale

/**
 * Date and time parsing and formatting for the whole app.
 * Date-time strings from the server are ISO-8601 with an offset or zone; they are parsed and shown
 * in the zone they carry, so a story keeps the local times of where it took place.
 */
object DateTimeUtils {
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /** Parses an ISO-8601 date-time and keeps the zone or offset it carries. */
    fun parseDateTime(dateTime: String): ZonedDateTime = ZonedDateTime.parse(dateTime)

    fun toDateTime(dateTime: String): ZonedDateTime = parseDateTime(dateTime)

    /** "HH:mm" of an ISO-8601 date-time, in its own zone. */
    fun formatTime(dateTime: String): String = parseDateTime(dateTime).format(timeFormatter)

    fun toTimeString(dateTime: String): String = formatTime(dateTime)

    /** "HH:mm" of an instant, in the device's zone. */
    fun formatTime(millis: Long): String = fromEpochMillis(millis).format(timeFormatter)

    /** The hour of a "HH:mm" time. */
    fun getHour(time: String): Int = time.substringBefore(':').trim().toInt()

    /** The minute of a "HH:mm" time. */
    fun getMinute(time: String): Int = time.substringAfter(':').trim().take(2).toInt()

    /** The day as the server's paths name it, e.g. "2024-05-31". */
    fun formatDate(dateTime: ZonedDateTime): String = dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE)

    fun formatFullDate(dateTime: ZonedDateTime): String =
        dateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(Locale.getDefault()))

    fun formatMonth(dateTime: ZonedDateTime): String =
        dateTime.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()))

    fun formatDateTime(dateTime: ZonedDateTime): String =
        dateTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withLocale(Locale.getDefault()))

    /** The time between two ISO-8601 date-times, e.g. "1 h 05 min". */
    fun formatDuration(startedAt: String, finishedAt: String): String =
        DurationFormatter.formatDuration(
            Duration.between(parseDateTime(startedAt), parseDateTime(finishedAt)).toMillis()
        )

    fun formatTimeSpan(startedAt: String, finishedAt: String): String = formatDuration(startedAt, finishedAt)

    fun fromEpochMillis(millis: Long): ZonedDateTime =
        Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())

    fun toEpochMillis(dateTime: ZonedDateTime): Long = dateTime.toInstant().toEpochMilli()

    fun toDate(dateTime: ZonedDateTime): Date = Date.from(dateTime.toInstant())

    fun toZonedDateTime(date: Date): ZonedDateTime = date.toInstant().atZone(ZoneId.systemDefault())

    /** True when both are set and fall on the same calendar day in the zone of the first. */
    fun isSameDay(first: ZonedDateTime?, second: ZonedDateTime?): Boolean =
        first != null && second != null &&
            first.toLocalDate() == second.withZoneSameInstant(first.zone).toLocalDate()
}

/** Parses an ISO-8601 date-time from the server, keeping its zone. */
fun parseZonedDateTime(dateTime: String): ZonedDateTime = DateTimeUtils.parseDateTime(dateTime)

fun ZonedDateTime.toEpochMillis(): Long = DateTimeUtils.toEpochMillis(this)
