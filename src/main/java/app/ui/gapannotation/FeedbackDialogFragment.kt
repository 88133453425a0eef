package app.ui.gapannotation

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.tracking.DeviceInfo
import at.klimaticket.logbuch.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Lets the user write a comment on a story, titled "Car info" for car and e-car stories when the
 * build offers car info and "Feedback" otherwise; the story with the comment goes to the target
 * fragment as a [StoryUpdateListener].
 */
class FeedbackDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val story = arguments.getSerializable(MergeDialogFragment.KEY_STORY) as Story
        val carInfo = arguments.getBoolean(KEY_CAR_INFO_ENABLED) &&
            (story.mode == getString(R.string.car_mode) || story.mode == getString(R.string.e_car_mode))
        val comment = EditText(requireContext()).apply {
            setText(story.comment)
            setHint(R.string.feedback_hint)
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (carInfo) R.string.car_info else R.string.feedback)
            .setView(comment)
            .setPositiveButton(R.string.dialog_save) { _, _ ->
                (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story.copy(comment = comment.text.toString()))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_CAR_INFO_ENABLED = "key_car_info_enabled"

        fun newInstance(story: Story, deviceInfo: DeviceInfo) = FeedbackDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(MergeDialogFragment.KEY_STORY, story)
                putBoolean(KEY_CAR_INFO_ENABLED, deviceInfo.isCarInfoEnabled())
            }
        }
    }
}
