package de.solvaren.solvaren.network.models.statistics

import java.io.Serializable

/**
 * The statistics of all users for a range, as the average of one user: the figure to compare the
 * user's own with.
 */
data class StatisticsResponse(val data: StatisticEntity, val userCount: Int) : Serializable
