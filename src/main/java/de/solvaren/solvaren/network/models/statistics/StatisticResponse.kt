package de.solvaren.solvaren.network.models.statistics

import java.io.Serializable

/**
 * The signed-in user's statistics for a range.
 */
data class StatisticResponse(val data: StatisticEntity) : Serializable
