package de.solvaren.solvaren.network.models.days

import java.io.Serializable
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * A day with stories; date is "yyyy-MM-dd". dateTime is its start in the device's zone, the form
 * a calendar date takes, and timestamp the same instant in epoch milliseconds.
 */
data class Day(
    val date: String,
    val hasUnconfirmedStorylineItems: Boolean
) : Serializable {
    val dateTime: ZonedDateTime
        get() = LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault())

    val timestamp: Long
        get() = dateTime.toInstant().toEpochMilli()
}
