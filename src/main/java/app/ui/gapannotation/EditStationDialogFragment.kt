/*
 * A dialog that shows a story's public-transport label and lets the user mark whether the start
 * and end stations were detected correctly. The label, a copy of the story and the storyline come
 * in through the arguments, and onCreate reads them. onCreateDialog then fills the views and wires
 * the listeners. Each station toggle writes the misdetected flag on that copy and sends the whole
 * story to the target fragment. Tapping the transport row opens a label picker. Stories passed to
 * onStoryUpdated either close the dialog or swap the label and refresh its icon and mode text.
 */
package app.ui.gapannotation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.EditStationDialogBinding
import app.di.ComponentHolder
import app.tracking.MarkerImageLoader
import at.klimaticket.logbuch.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story
import ui.storyline.StorylineCollection
import javax.inject.Inject

class EditStationDialogFragment : DialogFragment(), StoryUpdateListener {

    /**
     * Injected in onCreate, which runs before onCreateDialog, so populateViews can use it.
     */
    @Inject
    lateinit var imageManager: MarkerImageLoader

    /**
     * Holds the dialog's own copy made in newInstance. Toggles mutate it, and onStoryUpdated
     * replaces it.
     */
    private lateinit var story: Story
    private lateinit var label: Label
    private lateinit var storyline: StorylineCollection

    /**
     * Starts false and is set true only when onStoryUpdated sees a public-transport mode. The
     * positive button reads it to decide whether to call onPublicTransportCancelled.
     */
    private var isPublicTransport = false

    private lateinit var binding: EditStationDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the arguments are read and before any view uses
        // imageManager.
        ComponentHolder.component.inject(this)

        // With no arguments the lateinit fields stay unset, so instances are expected to come from
        // newInstance.
        arguments?.apply {
            label = getSerializable(KEY_LABEL) as Label
            story = getSerializable(KEY_STORY) as Story
            this@EditStationDialogFragment.storyline = getSerializable(KEY_STORYLINE) as StorylineCollection
        } ?: return
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = EditStationDialogBinding.inflate(layoutInflater)

        // Views are filled before the listeners exist, so the initial updateStationState calls do
        // not notify the host.
        populateViews()
        bindClickListeners()

        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)

        return builder.setView(binding.root)
            .setPositiveButton(R.string.dialog_done) { _: DialogInterface, _: Int ->
                val host = targetFragment as? StoryEditHost
                // The host hears onPublicTransportCancelled before onClose, so it can handle
                // the cancellation before the dialog closes.
                if (isPublicTransport) {
                    host?.onPublicTransportCancelled()
                }
                host?.onClose()
            }.create()
    }

    private fun bindClickListeners() {
        // Opens the picker with the storyline's stations and the current story. The picker targets
        // this dialog with LABEL_PICKER_REQUEST and is shown on the parent fragment manager.
        binding.editTransportationLayout.transportEditLayout.setOnClickListener {
            val stations =
                storyline.stations.toList()
            LabelPickerFragment.newInstance(label.name, stations, story).apply {
                setTargetFragment(this@EditStationDialogFragment, LABEL_PICKER_REQUEST)
                show(this@EditStationDialogFragment.parentFragmentManager, "dialogTag")
            }
        }

        binding.editStartStationLayout.startStationTrue.setOnClickListener {
            // Passing false means the start station was detected correctly: the green half is
            // selected and misdetected becomes false.
            updateStationState(true, false)
            notifyHost(story)
        }

        binding.editStartStationLayout.startStationFalse.setOnClickListener {
            // Marks the start station as misdetected: the red half is selected and misdetected
            // becomes true.
            updateStationState(true, true)
            notifyHost(story)
        }

        binding.editEndStationLayout.endStationTrue.setOnClickListener {
            updateStationState(false, false)
            notifyHost(story)
        }

        binding.editEndStationLayout.endStationFalse.setOnClickListener {
            updateStationState(false, true)
            notifyHost(story)
        }
    }

    /**
     * Sets up the title, icon tint, mode name and station names. It then styles both toggles from
     * the stored misdetected flags.
     */
    private fun populateViews() {
        val title = getString(R.string.dialog_edit_public_transport_dialog_title)
        val color = label.color.value
        binding.editTransportationLayout.transportIcon.setColorFilter(color)
        binding.editTransportationLayout.transportIcon.layout(0, 0, 0, 0)
        imageManager.loadLabelIcon(label, binding.editTransportationLayout.transportIcon)
        binding.editTransportTitle.text = title
        binding.editTransportTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.dialog_title_font_size))
        binding.editTransportationLayout.transportationModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.dialog_body_font_size))
        binding.editTransportationLayout.transportMode.text =
            story.toMode(requireContext(), storyline.stations.toList()).name

        binding.editStartStationLayout.startStationName.text = story.startStation?.name
        binding.editEndStationLayout.endStationName.text = story.endStation?.name

        // A missing station or a null flag gives null here, which matches neither branch, so the
        // toggle keeps its layout styling.
        updateStationState(true, story.startStation?.misdetected)
        updateStationState(false, story.endStation?.misdetected)
    }

    /**
     * Repeats only the label part of populateViews. It is used after onStoryUpdated finds that the
     * label has changed.
     */
    private fun updateLabelView() {
        val color = label.color.value
        binding.editTransportationLayout.transportIcon.setColorFilter(color)
        binding.editTransportationLayout.transportIcon.layout(0, 0, 0, 0)
        imageManager.loadLabelIcon(label, binding.editTransportationLayout.transportIcon)
        binding.editTransportationLayout.transportMode.text =
            story.toMode(requireContext(), storyline.stations.toList()).name
    }

    /**
     * Styles one toggle pair and writes the chosen value into the story's station. For example,
     * isStart=true with isMisdetected=true shows the red background and icon on the False half and
     * clears the True half. It also turns the False text white and sets startStation.misdetected
     * to true. Only the False half's text color changes here. With a null station the views still
     * change, but no flag is written.
     */
    private fun updateStationState(isStart: Boolean, isMisdetected: Boolean?) {
        val selectedTextColor =
            ContextCompat.getColor(requireContext(), R.color.palette_white)
        val defaultTextColor = ContextCompat.getColor(requireContext(), R.color.palette_black)

        val startStationChanges = binding.editStartStationLayout
        val endStationChanges = binding.editEndStationLayout

        if (isStart) {
            if (isMisdetected == false) {
                startStationChanges.startStationTrue.setBackgroundResource(R.drawable.bg_half_rounded_corner_green)
                startStationChanges.startStationFalse.setBackgroundResource(R.drawable.bg_right_half_rounded_corner_transparent)
                startStationChanges.startStationTrueIcon.visibility = View.VISIBLE
                startStationChanges.startStationFalseIcon.visibility = View.INVISIBLE
                startStationChanges.startStationFalseText.setTextColor(defaultTextColor)
                story.startStation?.misdetected = false
            } else if (isMisdetected == true) {
                startStationChanges.startStationFalse.setBackgroundResource(R.drawable.bg_half_rounded_corner_red)
                startStationChanges.startStationTrue.setBackgroundResource(R.drawable.bg_left_half_rounded_corner_transparent)
                startStationChanges.startStationFalseIcon.visibility = View.VISIBLE
                startStationChanges.startStationTrueIcon.visibility = View.INVISIBLE
                startStationChanges.startStationFalseText.setTextColor(selectedTextColor)
                story.startStation?.misdetected = true
            }
        } else {
            if (isMisdetected == false) {
                endStationChanges.endStationTrue.setBackgroundResource(R.drawable.bg_half_rounded_corner_green)
                endStationChanges.endStationFalse.setBackgroundResource(R.drawable.bg_right_half_rounded_corner_transparent)
                endStationChanges.endStationTrueIcon.visibility = View.VISIBLE
                endStationChanges.endStationFalseIcon.visibility = View.INVISIBLE
                endStationChanges.endStationFalseText.setTextColor(defaultTextColor)
                story.endStation?.misdetected = false
            } else if (isMisdetected == true) {
                endStationChanges.endStationFalse.setBackgroundResource(R.drawable.bg_half_rounded_corner_red)
                endStationChanges.endStationTrue.setBackgroundResource(R.drawable.bg_left_half_rounded_corner_transparent)
                endStationChanges.endStationFalseIcon.visibility = View.VISIBLE
                endStationChanges.endStationTrueIcon.visibility = View.INVISIBLE
                endStationChanges.endStationFalseText.setTextColor(selectedTextColor)
                story.endStation?.misdetected = true
            }
        }
    }

    /**
     * Does nothing when the target fragment is absent or is not a StoryEditHost.
     */
    private fun notifyHost(story: Story) {
        (targetFragment as? StoryEditHost)?.onStoryChanged(story)
    }

    override fun onStoryUpdated(story: Story) {
        this.story = story

        // The mode is worked out from the new story and the storyline's stations. Its
        // publicTransport flag decides whether the dialog stays open.
        val isPtLabel = story.toMode(requireContext(), storyline.stations.toList()).publicTransport
        if (!isPtLabel) {
            // Cancelling dismisses the dialog without running the positive-button handler, so
            // onPublicTransportCancelled and onClose are not called on this path.
            dialog?.cancel()
        } else {
            isPublicTransport = true
            val newLabel = story.toLabel(requireContext(), storyline)
            // The label is compared with equals, so the icon is reloaded only when the derived
            // label really differs.
            if (this.label != newLabel) {
                this.label = newLabel
                updateLabelView()
            }
        }

        // The story is forwarded to the target on both paths, including after the dialog was
        // cancelled.
        val parent = targetFragment
        if (parent is StoryUpdateListener) parent.onStoryUpdated(story)
    }

    companion object {
        private const val KEY_LABEL = "key_label"
        private const val KEY_STORY = "key_story"
        private const val KEY_STORYLINE = "key_storyline"
        /**
         * Request code that bindClickListeners passes to setTargetFragment when it opens the label
         * picker.
         */
        private const val LABEL_PICKER_REQUEST = 100

        /**
         * The story is copied here, but the storyline and label are put into the Bundle as they
         * are.
         */
        fun newInstance(
            label: Label,
            story: Story,
            storyline: StorylineCollection
        ): EditStationDialogFragment {
            val fragment = EditStationDialogFragment()
            val args = Bundle()
            args.putSerializable(KEY_LABEL, label)
            // the dialog works on a copy of the story
            args.putSerializable(KEY_STORY, story.copy(startStation = story.startStation?.copy(), endStation = story.endStation?.copy()))
            args.putSerializable(KEY_STORYLINE, storyline)
            fragment.arguments = args
            return fragment
        }
    }
}
