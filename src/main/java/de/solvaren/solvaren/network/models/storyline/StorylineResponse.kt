/*
 * Wraps the list of stories from a storyline response, serializable under a fixed
 * serialVersionUID.
 */
package de.solvaren.solvaren.network.models.storyline

import java.io.Serializable

data class StorylineResponse(
    var storyline: List<Story>,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 4400898333452996355
    }
}
