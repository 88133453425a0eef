package de.solvaren.solvaren.network.models.trackingValidity

import java.io.Serializable

/**
 * Until when the user may track; a missing trackingEndsAt (ISO date-time) means no end.
 */
data class TrackingValidityResponse(val data: Data?) : Serializable {

    data class Data(val id: String, val type: String, val attributes: Attributes?) : Serializable

    data class Attributes(val trackingEndsAt: String?) : Serializable
}
