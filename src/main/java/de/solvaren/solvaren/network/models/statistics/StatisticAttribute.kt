package de.solvaren.solvaren.network.models.statistics

import java.io.Serializable

/**
 * One figure (name: "distance", "duration" or "co2", in unit) split by mode: absolutes in the
 * unit, relatives in percent of the total.
 */
data class StatisticAttribute(
    val name: String,
    val unit: String,
    val absolutes: List<Entry?>,
    val relatives: List<Entry?>
) : Serializable {

    /**
     * The share of one mode (a mode key); formattedValue is value with its unit, ready to show.
     */
    data class Entry(val mode: String, val value: Double, val formattedValue: String) : Serializable
}
