/*
 * Builds and runs a dialog for entering or editing a user gap annotation for one story: mode of
 * transport, start and end stations, departure and arrival times, and a reason. The label, story
 * and storyline come in through fragment arguments, and onCreateDialog fills the form from them.
 * Field changes update the mode and reason fields or the views, and each change re-checks the form
 * so the save button is enabled only when it is complete. Save builds a UserGapAnnotation from
 * those values and gives it to the target fragment if that fragment is an AnnotationHost. A pick
 * in the label picker comes back through onStoryUpdated, which redraws the mode section.
 */
package app.ui.gapannotation

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import at.klimaticket.logbuch.R
import app.binding.AddPublicTransportDialogBinding
import app.binding.ReasonBinding
import app.binding.TransportModeBinding
import app.di.ComponentHolder
import app.tracking.MarkerImageLoader
import app.util.DateTimeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationAttributes
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationData
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationType
import javax.inject.Inject
import ui.storyline.StorylineCollection

/**
 * Built only through newInstance, because onCreate reads the lateinit fields from the arguments
 * that newInstance sets.
 */
class UserGapAnnotationDialogFragment : DialogFragment(), StoryUpdateListener {

    /**
     * Set by the Dagger inject call in onCreate and used by setupModeOfTransport to load the label
     * icon.
     */
    @Inject
    lateinit var imageManager: MarkerImageLoader

    /**
     * Starts as the story read from the arguments; onStoryUpdated replaces it after a new mode is
     * picked.
     */
    private lateinit var story: Story
    private lateinit var label: Label
    private lateinit var storyline: StorylineCollection
    private lateinit var binding: AddPublicTransportDialogBinding
    private lateinit var alertDialog: AlertDialog
    /**
     * An empty string means no mode is chosen yet, and checkFormValid will not enable saving in
     * that state.
     */
    private var mode = ""
    /**
     * Stays 0 until the story has a reason or a reason button is clicked; the validity check does
     * not look at it, so a save can carry 0.
     */
    private var reason = 0

    companion object {
        /**
         * The keys here must match the ones in onCreate; the story is stored as story.copy(), not
         * as the instance the caller passed.
         */
        fun newInstance(label: Label, story: Story, storyline: StorylineCollection): UserGapAnnotationDialogFragment {
            return UserGapAnnotationDialogFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable("key_label", label)
                    putSerializable("key_story", story.copy())
                    putSerializable("key_storyline", storyline)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any dialog setup, so imageManager is ready when
        // setupModeOfTransport uses it.
        ComponentHolder.getDaggerComponent().inject(this)
        // With no arguments the three lateinit fields stay unset, and the first read of any of
        // them throws UninitializedPropertyAccessException.
        arguments?.let {
            label = it.getSerializable("key_label") as Label
            story = it.getSerializable("key_story") as Story
            storyline = it.getSerializable("key_storyline") as StorylineCollection
        }
    }

    /**
     * Updates both the stored story and the label from the new story, so the re-run of
     * setupModeOfTransport tints and loads the icon for the new mode.
     */
    override fun onStoryUpdated(story: Story) {
        this.story = story
        label = story.toMode(requireContext(), storyline.modes)
        this.mode = story.mode.toString()
        setupModeOfTransport()
        updateOkButton(checkFormValid())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding must exist before the setup calls below, because each of them reads views
        // from it.
        binding = AddPublicTransportDialogBinding.inflate(layoutInflater)

        setupTitle()
        setupModeOfTransport()
        setupStations()
        setupTimes()
        setupReasons()

        // The OK button exists only once the dialog is shown, so the first validity check waits
        // for the show listener. Calling updateOkButton earlier, including from onStoryUpdated,
        // would find no button.
        alertDialog = createDialog()
        alertDialog.setOnShowListener { dialog ->
            updateOkButton(checkFormValid())
        }
        return alertDialog
    }

    private fun createDialog(): AlertDialog {
        // Resolved once when the dialog is built; if the target fragment is missing or is not an
        // AnnotationHost, Save and Cancel only close the dialog and nothing is reported.
        val parent = targetFragment as? AnnotationHost
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setView(binding.root)
            .setPositiveButton(R.string.dialog_save) { dialog, button ->
                val attributes = UserGapAnnotationAttributes(
                    UserGapAnnotationType.TRACK.getString(),
                    null,
                    reason = reason,
                    mode = mode,
                    startedAt = getDepartureTime(),
                    finishedAt = getArrivalTime(),
                    startStationName = getStartStation(),
                    endStationName = getEndStation(),
                    startedAtTimezone = story.startedAtTimezone,
                    finishedAtTimezone = story.finishedAtTimezone,
                )
                // Timezones are taken unchanged from the story, while the times come from the
                // pickers as full date-times built by getDepartureTime and getArrivalTime.
                val userGapAnnotation = UserGapAnnotation(
                    UserGapAnnotationData(
                        attributes
                    )
                )
                // Add new user gap annotation
                if (story.isGap && parent != null) {
                    parent.addGapAnnotation(userGapAnnotation)
                }
                // Update current user gap annotation
                if (story.isUserGapAnnotation && parent != null) {
                    parent.updateUserGapAnnotation(story.uuid, userGapAnnotation)
                }
                // The two flags are checked separately, so a story with both set would trigger
                // both calls; onClose follows either call, or runs alone when neither flag is set.
                parent?.onClose()
            }
            .setNegativeButton(R.string.cancel) { dialog, button ->
                parent?.onClose()
            }
            .create()
    }

    /**
     * Hides the soft keyboard for the dialog's root window; it is called before the label picker
     * opens and on taps outside the fields.
     */
    private fun hideKeyboard() {
        val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Reads the EditText with this id inside the end station layout; the !! throws if that id is
     * not in the layout.
     */
    private fun getEndStation(): String {
        val endStationLayout: View = binding.stationsLayout.endStationLayout
        return endStationLayout.findViewById<EditText>(R.id.user_gap_annotation_end_station)!!.text.toString()
    }

    private fun getStartStation() : String {
        val startStationLayout: View = binding.stationsLayout.startStationLayout
        return startStationLayout.findViewById<EditText>(R.id.user_gap_annotation_start_station)!!.text.toString()
    }

    /*
        If the user has selected a time, this method will return
        the date corresponding to the story start time at that time
     */
    private fun getDepartureTime(): String {
        val departureTimeText: TextView = binding.timePickerLayout.departureTimePicker
        var dateTime = ""
        // An empty field returns "", which checkFormValid treats as missing. Otherwise the story's
        // start date and time are kept and only the hour and minute are replaced. For example,
        // "08:15" gives the start date at 08:15; a time before the start of a gap over midnight
        // gives the day after.
        if (departureTimeText.text.isNotEmpty()) {
            val hour = DateTimeUtils.getHour(departureTimeText.text.toString())
            val minute = DateTimeUtils.getMinute(departureTimeText.text.toString())
            val startedAt = DateTimeUtils.parseDateTime(story.startedAt)
            val departure = startedAt.withMinute(minute).withHour(hour)
            dateTime = (if (departure.isBefore(startedAt)) departure.plusDays(1) else departure).toString()
        }
        return dateTime
    }

    /*
        Same with departure time. If the user has selected a
        time, this method will return the date corresponding to the
        story end time at that time
     */
    private fun getArrivalTime(): String {
        val arrivalTimeText: TextView = binding.timePickerLayout.arrivalTimePicker
        var dateTime = ""
        // This works the same as departure, but it is based on finishedAt, so the arrival keeps
        // the story's end date, or the day before for a time after the end of a gap over midnight.
        if (arrivalTimeText.text.isNotEmpty()) {
            val hour = DateTimeUtils.getHour(arrivalTimeText.text.toString())
            val minute = DateTimeUtils.getMinute(arrivalTimeText.text.toString())
            val finishedAt = DateTimeUtils.parseDateTime(story.finishedAt)
            val arrival = finishedAt.withMinute(minute).withHour(hour)
            dateTime = (if (arrival.isAfter(finishedAt)) arrival.minusDays(1) else arrival).toString()
        }
        return dateTime
    }

    // ------------------------- Start dialog logic -------------------------
    private fun setupTitle() {
        binding.title.setText(getString(R.string.add_track))
        // getDimension returns pixels, so the size unit must be COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dialog_title_font_size))
    }

    /**
     * Runs on every keystroke in the station fields and after each time pick; the time checks
     * parse and rebuild dates each time, and any empty field gives false.
     */
    private fun checkFormValid(): Boolean {
        return mode.isNotEmpty()
            && getStartStation().isNotEmpty()
            && getEndStation().isNotEmpty()
            && getDepartureTime().isNotEmpty()
            && getArrivalTime().isNotEmpty()
    }

    /**
     * The button is dimmed to half alpha and disabled together, so a disabled Save also looks
     * disabled.
     */
    private fun updateOkButton(enabled: Boolean) {
        val okButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE)
        if (enabled) {
            okButton.alpha = 1f
        } else {
            okButton.alpha = 0.5f
        }
        okButton.isEnabled = enabled
    }

    /**
     * This also runs again from onStoryUpdated. The click listeners are replaced, not added twice.
     */
    private fun setupModeOfTransport() {
        // The label color is used as a color filter on the icon before the icon image is loaded.
        val labelColor = label.color.value
        val modeOfTransportLayout: TransportModeBinding = binding.modeOfTransportLayout
        val icon: ImageView = modeOfTransportLayout.transportIcon
        icon.setColorFilter(labelColor)
        icon.layout(0,0,0,0)
        imageManager.loadLabelIcon(label, icon)
        modeOfTransportLayout.transportContainer
            .setOnClickListener { view ->
                hideKeyboard()
                val text = modeOfTransportLayout.transportMode.text
                // An empty mode text gives the generic title; otherwise the title is the label
                // name followed by the selected string in parentheses, for example "Bus (…)".
                val titleString =
                    if (text.isEmpty())
                        getString(R.string.mode_of_transport)
                    else
                        String.format("%s (%s)", label.name, getString(R.string.dialog_selected))
                // The picker gets the current story and the storyline's modes as a list.
                val labelPickerFragment: LabelPickerFragment = LabelPickerFragment.newInstance(titleString, storyline.modes.toList(), story)
                showChildDialog(labelPickerFragment, this)
            }
        binding.userGapAnnotationLinearLayout.setOnClickListener {
            hideKeyboard()
        }

        // Set the transport mode, if any
        story.mode?.let {
            mode = it
            icon.visibility = View.VISIBLE
            modeOfTransportLayout.transportMode.let { textView ->
                val layoutParams = textView.layoutParams as RelativeLayout.LayoutParams
                // With a mode set, the text is moved from the parent start edge to the end of the
                // icon, so it sits beside the now visible icon.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                layoutParams.addRule(RelativeLayout.END_OF, R.id.transport_icon)
                textView.layoutParams = layoutParams
                textView.setTypeface(null, Typeface.NORMAL)
                textView.text = story.toMode(requireContext(), storyline.modes).name
            }


        }
    }

    private fun setupReasons() {
        val reasonLayout: ReasonBinding = binding.reasonLayout
        // Values 1 to 5 check the matching button; any other value is still stored in reason, but
        // no button is checked.
        story.reason?.let {
            reason = it
            when (it) {
                1 -> reasonLayout.reasonOne.isChecked = true
                2 -> reasonLayout.reasonTwo.isChecked = true
                3 -> reasonLayout.reasonThree.isChecked = true
                4 -> reasonLayout.reasonFour.isChecked = true
                5 -> reasonLayout.reasonFive.isChecked = true
            }
        }
        // Each click only stores the number; no validity check follows, because reason is not part
        // of checkFormValid.
        reasonLayout.reasonOne.setOnClickListener {
            reason = 1
        }
        reasonLayout.reasonTwo.setOnClickListener {
            reason = 2
        }
        reasonLayout.reasonThree.setOnClickListener {
            reason = 3
        }
        reasonLayout.reasonFour.setOnClickListener {
            reason = 4
        }
        reasonLayout.reasonFive.setOnClickListener {
            reason = 5
        }
    }

    private fun setupStations() {
        val startStation: TextView = binding.stationsLayout.startStationText
        val endStation: TextView = binding.stationsLayout.endStationText
        startStation.setText(story.startStationName)
        endStation.setText(story.endStationName)
        // The watchers are added after setText, so filling the fields does not call updateOkButton
        // while alertDialog is still unset; adding them first would throw during onCreateDialog.
        startStation.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                updateOkButton(checkFormValid())
            }
        })
        endStation.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                updateOkButton(checkFormValid())
            }
        })
    }

    private fun setupTimes() {
        val departureTimeRoot: View = binding.timePickerLayout.departureTimeLayout
        val departureTimeText: TextView = binding.timePickerLayout.departureTimePicker
        val arrivalTimeLayout: View = binding.timePickerLayout.arrivalTimeLayout
        val arrivalTimeText: TextView = binding.timePickerLayout.arrivalTimePicker

        var departureTime = DateTimeUtils.formatTime(story.startedAt)
        var arrivalTime = DateTimeUtils.formatTime(story.finishedAt)

        // Only an existing user gap annotation gets real times in the fields. For a plain gap the
        // times are only hints, so the time fields read as empty and saving stays disabled until
        // both times are picked.
        if (story.isUserGapAnnotation) {
            departureTimeText.text = departureTime
            arrivalTimeText.text = arrivalTime
        } else {
            departureTimeText.hint = departureTime
            arrivalTimeText.hint = arrivalTime
        }
        // departureTime and arrivalTime are captured and changed by both listeners, so each
        // picker's bound follows the other's latest choice; picking 08:15 for departure makes
        // 08:15 the arrival minimum. Before any pick, these values hold the story's own times even
        // when they are shown only as hints.
        departureTimeRoot.setOnClickListener { view ->
            val timePicker = TimePickerDialog(context, { _, hourOfDay, minute ->
                departureTime = String.format("%02d:%02d", hourOfDay, minute)
                departureTimeText.text = departureTime
                // A time pick sets the text directly on a view with no watcher, so the validity
                // check has to run here.
                updateOkButton(checkFormValid())
            }, departureTime, true)
            // min value for departureTimePicker should be the start time
            timePicker.setMinTime(DateTimeUtils.formatTime(story.startedAt))
            // max value for departureTimePicker should be the current value of arrivalTime
            timePicker.setMaxTime(arrivalTime)
            timePicker.setTitle(R.string.departure_time)
            timePicker.show()
        }
        arrivalTimeLayout.setOnClickListener { view ->
            val timePicker = TimePickerDialog(context, { _, hourOfDay, minute ->
                arrivalTime = String.format("%02d:%02d", hourOfDay, minute)
                arrivalTimeText.text = arrivalTime
                updateOkButton(checkFormValid())
            }, arrivalTime, true)
            // min value for arrivalTimePicker should ba the current value of departureTime
            timePicker.setMinTime(departureTime)
            // max value for arrivalTimePicker should be end time
            timePicker.setMaxTime(DateTimeUtils.formatTime(story.finishedAt))
            timePicker.setTitle(R.string.arrival_time)
            timePicker.show()
        }
    }

    private fun showChildDialog(dialog: DialogFragment, parentFragment: Fragment) {
        // This fragment is set as the target with request code 100, and the picker is shown
        // through the manager that holds this dialog, not through childFragmentManager.
        dialog.setTargetFragment(parentFragment, 100)
        dialog.show(parentFragment.parentFragmentManager, "dialogTag")
    }

    // ------------------------- End dialog logic -------------------------
}
