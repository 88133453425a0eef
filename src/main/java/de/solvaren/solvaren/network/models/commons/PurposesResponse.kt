/*
 * Reply wrapper carrying the backend's list of stay purposes.
 */
package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

data class PurposesResponse(val purposes: List<Purpose>) : Serializable
