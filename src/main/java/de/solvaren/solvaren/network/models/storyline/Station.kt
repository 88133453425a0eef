package de.solvaren.solvaren.network.models.storyline

import java.io.Serializable

/**
 * A station of a public-transport track; misdetected is the user's verdict, null until given.
 */
data class Station(val name: String?, var misdetected: Boolean?) : Serializable
