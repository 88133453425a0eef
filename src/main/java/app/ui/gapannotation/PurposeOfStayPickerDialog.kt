/*
 * Offers the same list picker as the mode picker, but over purposes. A tapped row copies the story
 * with that purpose's key and hands it to the target fragment, if it is a StoryUpdateListener. Its
 * bundle is built by LabelPickerFragment.pickerArguments, so the literal keys read here must match
 * the keys written there. Rows are drawn by the shared LabelListAdapter with the injected image
 * loader.
 */
package app.ui.gapannotation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.di.ComponentHolder
import app.tracking.MarkerImageLoader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story
import javax.inject.Inject

/**
 * Lets the user pick a stay's purpose, each with its icon and colour; the story with the picked
 * purpose goes to the target fragment as a [StoryUpdateListener].
 */
class PurposeOfStayPickerDialog : DialogFragment() {
    @Inject
    lateinit var imageManager: MarkerImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected before onCreateDialog hands imageManager to the adapter.
        ComponentHolder.component().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        // pickerArguments stores an ArrayList, so the cast holds for bundles made by newInstance.
        @Suppress("UNCHECKED_CAST")
        val purposes = arguments.getSerializable("key_labels") as List<Purpose>
        val story = arguments.getSerializable("key_story") as Story
        // The tapped index points into purposes; dismissing without a tap sends no update.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(arguments.getString("key_title"))
            .setAdapter(LabelListAdapter(requireContext(), purposes, imageManager)) { _, which ->
                (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story.copy(purpose = purposes[which].key))
            }
            .create()
    }

    companion object {
        fun newInstance(title: String, purposes: List<Purpose>, story: Story) = PurposeOfStayPickerDialog().apply {
            // The copy into an ArrayList keeps the list Serializable for the bundle.
            arguments = LabelPickerFragment.pickerArguments(title, ArrayList(purposes), story)
        }
    }
}
