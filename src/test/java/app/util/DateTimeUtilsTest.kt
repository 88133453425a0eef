/*
 * Checks that the date helpers use the offset in each server string rather than the device's zone.
 * It sets the default zone to New York and restores it after each test.
 */
package app.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone

class DateTimeUtilsTest {
    /**
     * Captured at construction so restoreZone can put it back; JUnit builds a new instance for
     * each test.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    @Test
    fun serverTimesKeepTheirOwnZone() {
        // The device is in another zone than the place of the trip.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val startedAt = "2024-05-31T23:45:00+02:00"
        val finishedAt = "2024-06-01T01:05:30+02:00"

        assertEquals("23:45", DateTimeUtils.formatTime(startedAt))
        assertEquals(23, DateTimeUtils.getHour(DateTimeUtils.toTimeString(startedAt)))
        assertEquals(45, DateTimeUtils.getMinute(DateTimeUtils.formatTime(startedAt)))
        assertEquals("2024-05-31", DateTimeUtils.formatDate(parseZonedDateTime(startedAt)))
        // From 23:45 to 01:05:30 is 1 h 20 min 30 s, and the seconds are dropped.
        assertEquals("1 h 20 min", DateTimeUtils.formatDuration(startedAt, finishedAt))
        // This is 21:45 UTC on 31 May 2024, the instant behind 23:45+02:00.
        assertEquals(1717191900000L, parseZonedDateTime(startedAt).toEpochMillis())
        // Rebuilding a time of that day keeps the zone the server sent.
        assertEquals(
            "2024-05-31T08:30+02:00",
            DateTimeUtils.parseDateTime(startedAt).withHour(8).withMinute(30).toString(),
        )
        assertFalse(DateTimeUtils.isSameDay(parseZonedDateTime(startedAt), parseZonedDateTime(finishedAt)))
        assertTrue(DateTimeUtils.isSameDay(parseZonedDateTime(finishedAt), parseZonedDateTime("2024-05-31T23:30:00Z")))
        assertFalse(DateTimeUtils.isSameDay(null, parseZonedDateTime(startedAt)))
    }
}
