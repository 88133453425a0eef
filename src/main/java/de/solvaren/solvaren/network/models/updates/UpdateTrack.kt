/*
 * Serializable patch model for a track, holding the four fields a track edit can change, each with
 * a default value.
 */
package de.solvaren.solvaren.network.models.updates

import de.solvaren.solvaren.network.models.storyline.Story
import java.io.Serializable

/**
 * Simple model for the patch object of track.
 */
data class UpdateTrack(
    var comment: String? = null,
    var belongsToPrevious: Boolean = false,
    var editedMode: String? = null,
    var misdetectedCompletely: Boolean = false
) : Serializable {

    companion object {
        private const val serialVersionUID = 4492520473907232463L
    }

    /**
     * Fills the patch from a Story, copying its mode into editedMode.
     */
    constructor(story: Story) : this(
        story.comment,
        story.belongsToPrevious,
        story.mode,
        story.misdetectedCompletely
    )
}
