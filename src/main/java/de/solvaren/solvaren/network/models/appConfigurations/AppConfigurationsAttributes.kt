/*
 * Mutable, Java-serializable holder for the configuration's screen flags.
 */
package de.solvaren.solvaren.network.models.appConfigurations

import java.io.Serializable

data class AppConfigurationsAttributes(
    var screens: AppConfigurationsScreens
) : Serializable
