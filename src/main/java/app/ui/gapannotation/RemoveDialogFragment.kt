package app.ui.gapannotation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import at.klimaticket.logbuch.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Asks whether a story is to be removed; if so, the story, now marked as completely misdetected,
 * goes to the target fragment as a [StoryUpdateListener] (a user gap annotation is deleted there).
 */
class RemoveDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val story = requireArguments().getSerializable(MergeDialogFragment.KEY_STORY) as Story
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.label_remove_button_text)
            .setMessage(R.string.dialog_remove_story)
            .setPositiveButton(R.string.label_remove_button_text) { _, _ ->
                (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story.copy(misdetectedCompletely = true))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(story: Story) = RemoveDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(MergeDialogFragment.KEY_STORY, story) }
        }
    }
}
