package ui.storyline

import androidx.recyclerview.widget.DiffUtil
import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Compares two story lists for the storyline list: the same item is the same uuid, the same
 * content equal stories.
 */
class StoryDiffCallback(private val old: List<Story>, private val new: List<Story>) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].uuid == new[newPosition].uuid
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
}
