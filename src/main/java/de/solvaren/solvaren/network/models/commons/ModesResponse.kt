/*
 * Reply wrapper carrying the backend's list of travel modes.
 */
package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

data class ModesResponse(val modes: List<Mode>) : Serializable
