package app.ui.gapannotation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import at.klimaticket.logbuch.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Asks whether a story is to be merged into the one before it; if so, the story, now marked as
 * belonging to the previous one, goes to the target fragment as a [StoryUpdateListener].
 */
class MergeDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val story = requireArguments().getSerializable(KEY_STORY) as Story
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.label_merge_button_text)
            .setMessage(R.string.dialog_merge_story)
            .setPositiveButton(R.string.label_merge_button_text) { _, _ ->
                (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story.copy(belongsToPrevious = true))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        internal const val KEY_STORY = "key_story"

        fun newInstance(story: Story) = MergeDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_STORY, story) }
        }
    }
}
