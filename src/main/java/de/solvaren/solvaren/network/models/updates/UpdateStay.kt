package de.solvaren.solvaren.network.models.updates

import de.solvaren.solvaren.network.models.storyline.Story
import java.io.Serializable

/**
 * Simple model for the patch object of a stay, like UpdateTrack with the purpose.
 */
data class UpdateStay(
    var comment: String? = null,
    var belongsToPrevious: Boolean = false,
    var editedPurpose: String? = null,
    var misdetectedCompletely: Boolean = false
) : Serializable {

    /**
     * Copies the story's fields; story.purpose fills editedPurpose.
     */
    constructor(story: Story) : this(
        story.comment,
        story.belongsToPrevious,
        story.purpose,
        story.misdetectedCompletely
    )
}
