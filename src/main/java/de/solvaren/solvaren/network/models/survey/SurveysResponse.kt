package de.solvaren.solvaren.network.models.survey

import java.io.Serializable

/**
 * The surveys open to the user; each attributes.url is the path of its page on the app host.
 */
data class SurveysResponse(val data: List<Survey>) : Serializable {

    data class Survey(val id: String, val type: String, val attributes: Attributes) : Serializable

    data class Attributes(val title: String, val url: String) : Serializable
}
