/*
 * Lets the user describe a gap in a storyline as a TRACK or a STAY, choose a label and departure
 * and arrival times, and builds a UserGapAnnotation from those choices. newInstance puts the
 * label, a copy of the story and the storyline into the arguments, and onCreate reads them back.
 * onCreateDialog then fills the layout and creates the AlertDialog. Label pickers are opened with
 * this fragment as target and the current story, and onStoryUpdated takes a new story and
 * refreshes the section for the current type. After every change, the save button is re-enabled or
 * disabled from isInputValid.
 */
package app.ui.gapannotation

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.di.ComponentHolder
import at.klimaticket.logbuch.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.AddItemDialogBinding
import app.binding.PurposeOfStayBinding
import app.binding.TransportModeBinding
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationAttributes
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationData
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationType
import app.tracking.MarkerImageLoader
import ui.storyline.StorylineCollection
import app.util.DateTimeUtils
import javax.inject.Inject

/**
 * Dialog that turns a gap story, or an existing user annotation, into a TRACK or STAY annotation
 * with times inside the story's span. The result goes to the target fragment when it is an
 * AnnotationHost.
 */
class UserGapAnnotationDialog : DialogFragment(), StoryUpdateListener {
    /**
     * Filled by injectDependencies in onCreate, so it is set before onCreateDialog calls
     * setupTrackMode and setupPurposeOfStay, which load icons through it.
     */
    @Inject
    lateinit var imageManager: MarkerImageLoader

    /**
     * The story, label and storyline are set in onCreate from the arguments and replaced in
     * onStoryUpdated; every setup method and the save path read them.
     */
    private lateinit var story: Story
    private lateinit var label: Label
    private lateinit var storyline: StorylineCollection
    private lateinit var binding: AddItemDialogBinding
    /**
     * Assigned in onCreateDialog; updateSaveButton reads its positive button, so that method may
     * only run after this is set and the dialog is showing.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Holds the story's mode after setupTrackMode or onStoryUpdated, and isInputValid requires it
     * to be non-empty while the type is TRACK.
     */
    private var modeLabel: String? = null
    /**
     * The counterpart of modeLabel for STAY, checked by isInputValid while the type is STAY.
     */
    private var purposeLabel: String? = null
    /**
     * Starts as TRACK and is switched only by the toggle handlers; it decides which label
     * isInputValid checks, which section onStoryUpdated refreshes, and the type string in the
     * built annotation.
     */
    private var annotationType = UserGapAnnotationType.TRACK

    companion object {
        private const val KEY_LABEL = "key_label"
        private const val KEY_STORY = "key_story"
        private const val KEY_STORYLINE = "key_storyline"

        /**
         * The dialog must be created here, because onCreate only fills story, label and storyline
         * from these three keys.
         */
        fun newInstance(
            label: Label,
            story: Story,
            storyline: StorylineCollection
        ): UserGapAnnotationDialog {
            val args = Bundle()
            val userGapAnnotationDialog = UserGapAnnotationDialog()

            args.putSerializable(KEY_LABEL, label)
            // The story is copied before it goes into the bundle, while label and storyline are
            // stored as given.
            args.putSerializable(KEY_STORY, story.copy())
            args.putSerializable(KEY_STORYLINE, storyline)

            userGapAnnotationDialog.arguments = args
            return userGapAnnotationDialog
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        injectDependencies()

        // Without arguments the three lateinit fields stay unset, and the setup calls in
        // onCreateDialog would then throw when they read them.
        val inputArgs = arguments ?: return

        label =
            inputArgs.getSerializable(KEY_LABEL) as Label
        story =
            inputArgs.getSerializable(KEY_STORY) as Story
        storyline =
            inputArgs.getSerializable(KEY_STORYLINE) as StorylineCollection
    }

    /** sets the story when a label has been selected **/
    override fun onStoryUpdated(story: Story) {
        // The story is replaced first, because toMode, toPurpose and both setup methods read the
        // field and not the parameter.
        this.story = story
        if (annotationType == UserGapAnnotationType.TRACK) {
            // setup mode icon for the correct track mode
            label = story.toMode(requireContext(), storyline.modes)
            modeLabel = story.mode.toString()
            setupTrackMode()
        } else {
            // setup stay icon for the correct stay purpose
            label = story.toPurpose(requireContext(), storyline.purposes)
            purposeLabel = story.purpose.toString()
            setupPurposeOfStay()
        }
        // Picking a label can make the input valid, so the save button is re-checked after each
        // update.
        updateSaveButton(isInputValid())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = AddItemDialogBinding.inflate(layoutInflater)

        // The setup order matters: the TRACK and STAY sections both set a click listener on the
        // same background layout, so setupPurposeOfStay's listener is the one that remains. Both
        // listeners only hide the keyboard.
        setupTitle()
        setupToggleButtons()
        setupTrackMode()
        setupPurposeOfStay()
        setupTimeFields()

        alertDialog = createDialog()
        // The save button's state is set in the show listener, since the positive button is looked
        // up only once the dialog is shown.
        alertDialog.setOnShowListener { onDialogShown(it) }

        return alertDialog
    }

    private fun injectDependencies() {
        ComponentHolder.component().inject(this@UserGapAnnotationDialog)
    }

    private fun createDialog(): AlertDialog {
        // The host is resolved once, when the dialog is built. If the target fragment is not an
        // AnnotationHost, Save and Cancel only close the dialog and nothing reaches a host.
        val annotationHost = targetFragment as? AnnotationHost
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setView(binding.root)
            .setPositiveButton(R.string.dialog_save) { dialogInterface: DialogInterface, _: Int ->
                val result: UserGapAnnotation = buildAnnotation()

                // The two checks are independent. A gap adds a new annotation and an existing user
                // annotation is replaced by its uuid. If neither applies, or the target fragment
                // is not an AnnotationHost, nothing is saved.
                if (story.isGap) {
                    annotationHost?.addGapAnnotation(result)
                }

                if (story.isUserGapAnnotation) annotationHost?.updateUserGapAnnotation(story.uuid, result)

                // The host is closed after a save, whether or not either branch above added or
                // updated anything.
                annotationHost?.onClose()
            }
            .setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int ->
                annotationHost?.onClose()
            }
            .create()
    }

    private fun onDialogShown(dialogInterface: DialogInterface) {
        updateSaveButton(isInputValid())
    }

    /**
     * The attributes are built regarding the given rules:

    startedAt: given by departure time
    finishedAt: given by arrival time
    startedAtTimezone: automatically equal to the given gap story startedAtTimezone
    finishedAtTimezone: automatically equal to the given gap story finishedAtTimezone
    annotationType: given by STAY or TRACK
    purpose: given by selected purpose off the dropdown list
    mode: given by selected mode off the dropdown list
     */
    private fun buildAnnotation(): UserGapAnnotation {
        // The arguments are positional, so their order must match the constructor of
        // UserGapAnnotationAttributes. The two time strings are recomputed here from the picker
        // texts at the moment Save is pressed.
        val attributes = UserGapAnnotationAttributes(
            annotationType.getString(),
            purposeLabel,
            null,
            modeLabel,
            getDepartureDateTime(),
            getArrivalDateTime(),
            null,
            null,
            story.startedAtTimezone,
            story.finishedAtTimezone
        )
        val data = UserGapAnnotationData(attributes)
        return UserGapAnnotation(data)
    }

    /**
     * For a gap story the pickers show only hints, so both times count as empty until the user
     * picks them. A user annotation starts with both texts filled, so only the label for the
     * current type can keep Save disabled.
     */
    private fun isInputValid(): Boolean = getDepartureDateTime().isNotEmpty() &&
            getArrivalDateTime().isNotEmpty() &&
            (if (annotationType == UserGapAnnotationType.TRACK) modeLabel else purposeLabel).isNullOrEmpty()
                .not()

    private fun getArrivalDateTime(): String {
        val arrivalTimePicker = binding.timePickerLayout.arrivalTimePicker
        // Only the text counts here, not the hint, so an unpicked field gives "" and isInputValid
        // rejects it.
        if (arrivalTimePicker.text.isEmpty()) return ""

        val arrivalTimeString = arrivalTimePicker.text.toString()
        val arrivalHour = DateTimeUtils.getHour(arrivalTimeString)
        val arrivalMinute = DateTimeUtils.getMinute(arrivalTimeString)

        // Only hour and minute are replaced; the day comes from finishedAt. For example, picker
        // text 17:05 on a story ending at 18:40 gives 17:05 on the finishing day. A time after the
        // end of a gap over midnight lies on the day before.
        val finishedAt = DateTimeUtils.toDateTime(story.finishedAt)
        // The minute is set before the hour on the parsed finishedAt, so seconds and any finer
        // part of finishedAt are carried over unchanged.
        val arrival = finishedAt.withMinute(arrivalMinute).withHour(arrivalHour)
        return (if (arrival.isAfter(finishedAt)) arrival.minusDays(1) else arrival).toString()
    }

    private fun getDepartureDateTime(): String {
        val departureTimePicker = binding.timePickerLayout.departureTimePicker
        if (departureTimePicker.text.isEmpty()) return ""

        val departureTimeString = departureTimePicker.text.toString()
        val departureHour = DateTimeUtils.getHour(departureTimeString)
        val departureMinute = DateTimeUtils.getMinute(departureTimeString)

        // A time before the start of a gap over midnight lies on the day after.
        val startedAt = DateTimeUtils.toDateTime(story.startedAt)
        // Example: for a gap from 22:30 on day D to 01:10 on D+1, picking 00:15 gives D 00:15.
        // That is before 22:30, so it becomes D+1 00:15.
        val departure = startedAt.withMinute(departureMinute).withHour(departureHour)
        return (if (departure.isBefore(startedAt)) departure.plusDays(1) else departure).toString()
    }

    private fun hideKeyboard() {
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The soft keyboard is hidden using the window token of this dialog's root view.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun setupTitle() {
        val title = getString(R.string.add_item)
        binding.title.text = title
        // getDimension already returns pixels, so the size is applied in pixel units to avoid
        // scaling it a second time.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.dialog_title_font_size))
    }

    private fun updateSaveButton(isEnabled: Boolean) {
        val okButton: Button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // The alpha dims the button as a visual cue, and isEnabled below blocks the click itself.
        if (isEnabled) okButton.alpha = 1f else okButton.alpha = 0.5f
        okButton.isEnabled = isEnabled
    }

    private fun setupToggleButtons() {
        // The `!!` on findViewById means the toggle layouts must contain these text view ids, or
        // setup throws.
        val trackToggleButton: LinearLayout = binding.toggleLayout.typeTrackLayout
        val trackTextView = trackToggleButton
            .findViewById<TextView>(R.id.user_gap_annotation_type_track_text)!!

        val stayToggleButton: LinearLayout = binding.toggleLayout.typeStayLayout
        val stayTextView = stayToggleButton
            .findViewById<TextView>(R.id.user_gap_annotation_type_stay_text)!!

        // text color of the selected toggle
        val selectedTextColor =
            ContextCompat.getColor(
                requireContext(),
                R.color.palette_white
            )
        // text color of the unselected toggle
        val unselectedTextColor =
            ContextCompat.getColor(
                requireContext(),
                R.color.palette_black
            )

        val modeOfTransportBinding = binding.modeOfTransportLayout
        val purposeOfStayBinding = binding.purposeOfStayLayout
        val departureTimeTextView = binding.timePickerLayout.departureTimeText
        val arrivalTimeTextView = binding.timePickerLayout.arrivalTimeText

        // Each handler gets the views in swapped roles: the clicked toggle first as selected, then
        // the other one as unselected.
        trackToggleButton.setOnClickListener {
            onTrackToggleClicked(
                trackToggleButton,
                trackTextView,
                selectedTextColor,
                stayToggleButton,
                stayTextView,
                unselectedTextColor,
                modeOfTransportBinding,
                purposeOfStayBinding,
                departureTimeTextView,
                arrivalTimeTextView,
                it
            )
        }
        stayToggleButton.setOnClickListener {
            onStayToggleClicked(
                stayToggleButton,
                stayTextView,
                selectedTextColor,
                trackToggleButton,
                trackTextView,
                unselectedTextColor,
                purposeOfStayBinding,
                modeOfTransportBinding,
                departureTimeTextView,
                arrivalTimeTextView,
                it
            )
        }
    }

    private fun onTrackToggleClicked(
        trackToggleButton: LinearLayout,
        trackTextView: TextView,
        selectedTextColor: Int,
        stayToggleButton: LinearLayout,
        stayTextView: TextView,
        unselectedTextColor: Int,
        modeOfTransportBinding: TransportModeBinding,
        purposeOfStayBinding: PurposeOfStayBinding,
        departureTimeTextView: TextView,
        arrivalTimeTextView: TextView,
        view: View?
    ) {
        trackToggleButton
            .setBackgroundResource(R.drawable.bg_left_half_sharp_corner_selected)
        trackTextView.setTextColor(selectedTextColor)

        stayToggleButton.setBackgroundResource(R.color.palette_transparent)
        stayTextView.setTextColor(unselectedTextColor)

        // The type is changed before isInputValid runs below, so validity is judged by the mode
        // label rather than the purpose label.
        annotationType = UserGapAnnotationType.TRACK

        // Only the section for the chosen type is shown; the other one is removed from the layout
        // with GONE.
        modeOfTransportBinding.root.visibility =
            View.VISIBLE
        purposeOfStayBinding.root.visibility =
            View.GONE

        updateSaveButton(isInputValid())
        // TRACK uses start and finish wording for the time fields, and STAY switches them to from
        // and to.
        departureTimeTextView.setText(R.string.dialog_start_time)
        arrivalTimeTextView.setText(R.string.dialog_finish_time)
    }

    private fun onStayToggleClicked(
        stayToggleButton: LinearLayout,
        stayTextView: TextView,
        selectedTextColor: Int,
        trackToggleButton: LinearLayout,
        trackTextView: TextView,
        unselectedTextColor: Int,
        purposeOfStayBinding: PurposeOfStayBinding,
        modeOfTransportBinding: TransportModeBinding,
        departureTimeTextView: TextView,
        arrivalTimeTextView: TextView,
        view: View?
    ) {
        stayToggleButton.setBackgroundResource(R.drawable.bg_right_half_sharp_corner_selected)
        stayTextView.setTextColor(selectedTextColor)

        trackToggleButton.setBackgroundResource(R.color.palette_transparent)
        trackTextView.setTextColor(unselectedTextColor)

        // Set before the validity check, so switching to STAY with no purpose chosen disables
        // Save.
        annotationType = UserGapAnnotationType.STAY

        purposeOfStayBinding.root.visibility =
            View.VISIBLE
        modeOfTransportBinding.root.visibility =
            View.GONE
        updateSaveButton(isInputValid())

        departureTimeTextView.setText(R.string.from)
        arrivalTimeTextView.setText(R.string.to)
    }

    /**
     * Called from onCreateDialog and again from onStoryUpdated, so each call replaces the click
     * listeners set by the previous one.
     */
    private fun setupTrackMode() {
        val color = label.color.value
        val modeOfTransport: TransportModeBinding = binding.modeOfTransportLayout
        val transportIcon: ImageView = modeOfTransport.transportIcon
        // The icon is tinted with the current label's color; after a pick, onStoryUpdated sets a
        // new label and calls this again.
        transportIcon.setColorFilter(color)
        transportIcon.layout(0, 0, 0, 0)
        imageManager.loadLabelIcon(
            label,
            transportIcon
        )
        modeOfTransport.transportContainer.setOnClickListener {
            onTransportModeClicked(modeOfTransport, it)
        }
        binding.userGapAnnotationLinearLayout.setOnClickListener {
            onModeBackgroundClicked(it)
        }

        val trackMode = story.mode
        // If the story has no mode, modeLabel and the text are left as they were and the icon's
        // visibility is not changed here.
        if (trackMode != null) {
            modeLabel = trackMode

            transportIcon.visibility = View.VISIBLE
            val transportMode: TextView = modeOfTransport.transportMode
            // The text is moved from the parent's start edge to sit just after the now visible
            // icon, and it is drawn in a normal typeface.
            val params = transportMode.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_START)
            params.addRule(RelativeLayout.END_OF, R.id.transport_icon)
            transportMode.layoutParams = params
            transportMode.setTypeface(null, Typeface.NORMAL)

            // The shown name comes from story.toMode with the storyline's modes, and that is the
            // same lookup onStoryUpdated uses to set label.
            transportMode.text = story.toMode(
                requireContext(),
                storyline.modes
            ).name
        }
    }

    private fun onTransportModeClicked(modeOfTransport: TransportModeBinding, view: View?) {
        hideKeyboard()

        // With an empty mode text the picker title is the generic prompt. Otherwise it is the
        // current text followed by the "selected" string in brackets, for example "Bus
        // (selected)".
        val labelSelectMessage = if (modeOfTransport.transportMode.text.isEmpty()) {
            getString(R.string.mode_of_transport)
        } else {
            String.format("%s (%s)", modeOfTransport.transportMode.text, getString(R.string.dialog_selected))
        }
        // The picker gets the current story together with a list of the storyline's modes.
        showPicker(
            LabelPickerFragment.newInstance(
                labelSelectMessage,
                storyline.modes.toList(),
                story
            )
        )
    }

    private fun onModeBackgroundClicked(view: View?) {
        hideKeyboard()
    }

    /**
     * Mirrors setupTrackMode for the STAY section, using purposes, the purpose icon and the
     * purpose text.
     */
    private fun setupPurposeOfStay() {
        val color = label.color.value
        val purposeOfStay: PurposeOfStayBinding = binding.purposeOfStayLayout
        val purposeIcon: ImageView = purposeOfStay.purposeIcon
        purposeIcon.setColorFilter(color)
        purposeIcon.layout(0, 0, 0, 0)
        imageManager.loadLabelIcon(
            label,
            purposeIcon
        )
        purposeOfStay.purposeContainer.setOnClickListener {
            onPurposeClicked(purposeOfStay, it)
        }
        binding.userGapAnnotationLinearLayout.setOnClickListener {
            onPurposeBackgroundClicked(it)
        }

        val purpose = story.purpose
        // With no purpose on the story, purposeLabel keeps its value and the text keeps its layout
        // default.
        if (purpose != null) {
            purposeLabel = purpose

            purposeIcon.visibility = View.VISIBLE
            val purposeOfStayText: TextView = purposeOfStay.purposeOfStay
            val params = purposeOfStayText.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_START)
            params.addRule(RelativeLayout.END_OF, R.id.purpose_icon)
            purposeOfStayText.layoutParams = params
            purposeOfStayText.setTypeface(null, Typeface.NORMAL)

            purposeOfStayText.text = story.toPurpose(
                requireContext(),
                storyline.purposes
            ).name
        }
    }

    private fun onPurposeClicked(purposeOfStay: PurposeOfStayBinding, view: View?) {
        hideKeyboard()

        // Builds the title in the same way as onTransportModeClicked, using the purpose text and
        // the purpose prompt.
        val labelSelectMessage = if (purposeOfStay.purposeOfStay.text.isEmpty()) {
            getString(R.string.purpose_of_stay)
        } else {
            String.format("%s (%s)", purposeOfStay.purposeOfStay.text, getString(R.string.dialog_selected))
        }
        showPicker(
            PurposeOfStayPickerDialog.newInstance(
                labelSelectMessage,
                storyline.purposes.toList(),
                story
            )
        )
    }


    private fun onPurposeBackgroundClicked(view: View?) {
        hideKeyboard()
    }

    private fun setupTimeFields() {
        val departureTimeLinearLayout: View = binding.timePickerLayout.departureTimeLayout
        val departureTimePicker: TextView = binding.timePickerLayout.departureTimePicker
        val arrivalTimeLinearLayout: View = binding.timePickerLayout.arrivalTimeLayout
        val arrivalTimePicker: TextView = binding.timePickerLayout.arrivalTimePicker

        // These local variables are captured by both click listeners. A departure pick becomes the
        // arrival picker's minimum, and an arrival pick becomes the departure picker's maximum.
        var departureTime: String = DateTimeUtils.toTimeString(story.startedAt)
        var arrivalTime: String = DateTimeUtils.toTimeString(story.finishedAt)

        // An existing user annotation shows its times as real text, which counts as input. A gap
        // shows them only as hints, so the user must pick both times.
        if (story.isUserGapAnnotation) {
            departureTimePicker.text = departureTime
            arrivalTimePicker.text = arrivalTime
        } else {
            departureTimePicker.hint = departureTime
            arrivalTimePicker.hint = arrivalTime
        }

        departureTimeLinearLayout.setOnClickListener {
            val timePickerDialog = TimePickerDialog(
                context,
                { _: TimePicker, hours: Int, minutes: Int ->
                    val departureTimeText = String.format("%02d:%02d", hours, minutes)
                    departureTime = departureTimeText
                    departureTimePicker.text = departureTimeText

                    updateSaveButton(isInputValid())
                },
                departureTime,
                true
            )
            // Departure is limited from the story's start to the currently chosen arrival time.
            timePickerDialog.setMinTime(DateTimeUtils.toTimeString(story.startedAt))
            timePickerDialog.setMaxTime(arrivalTime)
            timePickerDialog.setTitle(R.string.departure_time)
            timePickerDialog.show()
        }
        arrivalTimeLinearLayout.setOnClickListener {
            val timePickerDialog = TimePickerDialog(
                context,
                { _: TimePicker, hours: Int, minutes: Int ->
                    val arrivalTimeText = String.format("%02d:%02d", hours, minutes)
                    arrivalTime = arrivalTimeText
                    arrivalTimePicker.text = arrivalTimeText

                    updateSaveButton(isInputValid())
                },
                arrivalTime,
                true
            )
            // Arrival is limited from the currently chosen departure time to the story's end.
            timePickerDialog.setMinTime(departureTime)
            timePickerDialog.setMaxTime(DateTimeUtils.toTimeString(story.finishedAt))
            timePickerDialog.setTitle(R.string.arrival_time)
            timePickerDialog.show()
        }
    }

    private fun showPicker(picker: DialogFragment) {
        // The picker is shown on the parent fragment manager, the one that holds this dialog, with
        // this fragment as its target and request code 100. A target fragment has to be in the
        // same manager.
        picker.setTargetFragment(this, 100)
        picker.show(parentFragmentManager, "dialogTag")
    }
}
