package de.solvaren.solvaren.network.models.statistics

import de.solvaren.solvaren.network.models.commons.Mode
import java.io.Serializable

/**
 * The statistics of a date range (from and to are "yyyy-MM-dd", both included), computed from the
 * tracks in it. co2SumKg and co2MixGPerKm come formatted for display. modes is not part of the
 * reply: the caller sets it to the modes the entries' keys refer to.
 */
data class StatisticEntity(
    val from: String,
    val to: String,
    val trackCount: Int,
    val distanceKm: Double,
    val durationMinutes: Long,
    val muscleKilometers: Double,
    val averageSpeedKmh: Double,
    val co2SumKg: String,
    val co2MixGPerKm: String,
    val hasCarbonEmission: Boolean,
    val attributes: List<StatisticAttribute>
) : Serializable {

    val hasStatistics: Boolean
        get() = trackCount > 0

    @Transient
    var modes: List<Mode>? = null
}
