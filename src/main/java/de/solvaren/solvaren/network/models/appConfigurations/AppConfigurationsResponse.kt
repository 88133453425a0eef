/*
 * Top-level configuration response holding one data entry; every nested class is Serializable.
 */
package de.solvaren.solvaren.network.models.appConfigurations

import java.io.Serializable

data class AppConfigurationsResponse(
    val data: AppConfigurationsData
) : Serializable
