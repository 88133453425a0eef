package de.solvaren.solvaren.network.models.appConfigurations

import java.io.Serializable

/**
 * Mutable on/off flags for the days, statistics, community and survey screens, and all four must
 * be given.
 */
data class AppConfigurationsScreens(
    var daysEnabled: Boolean,
    var statisticsEnabled: Boolean,
    var communityEnabled: Boolean,
    var surveyEnabled: Boolean
) : Serializable
