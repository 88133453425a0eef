package de.solvaren.solvaren.network.models.days

import java.io.Serializable

/**
 * Days with stories, newest first.
 */
data class DaysResponse(val days: List<Day>) : Serializable
