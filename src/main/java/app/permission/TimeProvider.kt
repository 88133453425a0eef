package app.permission

import java.time.ZonedDateTime

/**
 * Wrapper for system calls that return non-deterministic values.
 */
class TimeProvider {
    /**
     * Provides the current date-time.
     *
     * @return The current date-time
     */
    fun now(): ZonedDateTime {
        // Result carries the device's default time zone, so it changes whenever that zone changes.
        return ZonedDateTime.now()
    }

    /**
     * Provides the current time in milliseconds.
     *
     * @return The current time in milliseconds
     */
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
