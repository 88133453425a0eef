package de.solvaren.solvaren.network.models.storyline

import java.io.Serializable

/**
 * The shape of a story in GeoJSON order ([longitude, latitude] pairs): a "LineString" for a track,
 * a "Point" given as one pair for a stay.
 */
data class Geometry(val type: String, val coordinates: List<List<Double>>) : Serializable
