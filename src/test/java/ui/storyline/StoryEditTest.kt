package ui.storyline

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.tracking.DeviceInfo
import at.klimaticket.logbuch.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Correcting stories of 2024-05-02 from their selected row, ending on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoryEditTest : StorylineScreen() {

    private fun openDay() {
        start()
        tap(home.findViewById(R.id.peek_previous))
        waitFor { stories().size == 6 }
    }

    /** Selects story [id] and taps [button] on its selected row; returns the dialog it opens. */
    private fun action(id: Long, button: Int): AlertDialog {
        // Scrolls first, because a row off screen has no view holder until it is laid out.
        val position = stories().indexOfFirst { it.id == id }
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        // The action buttons sit on the selected row only, so the test waits for the selection to
        // land and loading to end before looking for them.
        waitFor { viewModel.selectedStoryLiveData.value?.id == id && viewModel.isLoadingLiveData.value == false }
        waitFor { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<android.view.View>(button) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(button))
        // The last dialog shown is the one this tap opened.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun pick(dialog: AlertDialog, position: Int) {
        dialog.listView.performItemClick(null, position, position.toLong())
        waitFor { viewModel.isLoadingLiveData.value == false }
    }

    @Test
    fun modeFromThePickerAndFeedbackReachTheBackend() {
        openDay()
        pick(action(102, R.id.edit_button_container), 2) // car
        waitFor { stored(102)["mode"].asString == "car" }
        waitFor { stories().first { it.id == 102L }.mode == "car" }

        val feedback = action(102, R.id.feedback_button_container)
        // A car story gets the car-info title.
        assertEquals(app.getString(R.string.car_info), title(feedback))
        // The feedback dialog's text field is found by searching its views; the text is expected
        // to end up in the story's comment.
        findEdit(feedback.window!!.decorView)!!.setText("Shared ride")
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A null comment is excluded before asString is read, since asString on a JSON null
        // throws.
        waitFor { !stored(102)["comment"].isJsonNull && stored(102)["comment"].asString == "Shared ride" }
    }

    @Test
    fun purposeStationsAndRemove() {
        openDay()
        pick(action(103, R.id.edit_button_container), 0) // home
        waitFor { stored(103)["purpose"].asString == "home" }

        // On story 105 the edit button opens a stations dialog instead of a list; marking the
        // start station as false sets misdetected on its startStation.
        val stations = action(105, R.id.edit_button_container)
        tap(stations.findViewById(R.id.start_station_false))
        // The ?. covers a startStation that has no misdetected field until the save arrives.
        waitFor { stored(105).getAsJsonObject("startStation")["misdetected"]?.asBoolean == true }

        action(106, R.id.remove_button_container).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { stored(106)["misdetectedCompletely"].asBoolean }
        waitFor { stories().none { it.id == 106L } }
    }

    @Test
    fun mergeMarksTheStoryAsBelongingToThePreviousOne() {
        openDay()
        action(103, R.id.merge_button_container).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The ?. covers a story without belongsToPrevious until the save arrives.
        waitFor { stored(103)["belongsToPrevious"]?.asBoolean == true }
    }

    @Test
    fun aGapAnnotatedAsPublicTransportSavesOnlyWhenCompleteAndWithinTheGap() {
        openDay()
        // Story 104 is the day's gap; its edit button opens the annotation form, and its save
        // button is kept for the checks below.
        val form = action(104, R.id.edit_button_container)
        val save = form.getButton(DialogInterface.BUTTON_POSITIVE)
        tap(form.findViewById(R.id.user_gap_annotation_mode_of_transport_layout))
        assertEquals(app.getString(R.string.mode_of_transport), title(latest()))
        pick(latest(), 5) // train
        form.findViewById<EditText>(R.id.user_gap_annotation_start_station)!!.setText("Wien Hbf")
        form.findViewById<EditText>(R.id.user_gap_annotation_end_station)!!.setText("Wien Meidling")
        // Mode and both stations are set, yet save stays disabled until both times are picked.
        assertFalse(save.isEnabled) // no times picked yet
        time(form, R.id.user_gap_annotation_departure_time_layout, 12, 5)
        time(form, R.id.user_gap_annotation_arrival_time_layout, 13, 50) // after the gap: held at its end
        save.performClick() // no reason picked
        waitFor { annotations().size() == 1 }
        val sent = annotations()[0].asJsonObject.getAsJsonObject("attributes")
        // Departure 12:05 falls inside the gap and is sent as picked; arrival 13:50 lies past the
        // gap and is sent as the gap's end, 12:40.
        assertEquals(listOf("AnnotatedTrack", "train", "2024-05-02T12:05+02:00", "2024-05-02T12:40+02:00", "Wien Hbf", "Wien Meidling"),
            listOf("type", "mode", "startedAt", "finishedAt", "startStationName", "endStationName").map { sent[it].asString })
        // Once the save is done, the gap's row is replaced by an annotation row with mode train.
        waitFor { stories().none { it.isGap } && stories().any { it.isUserGapAnnotation && it.mode == "train" } }
    }

    @Test
    fun aGapOverMidnightTakesItsTimesOnBothDays() {
        // Gap 107 runs from evening into the next morning, giving the day seven stories.
        data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("stories").add(JsonParser.parseString(
            """{"id": 107, "type": "Gap", "startedAt": "2024-05-02T21:00:00+02:00", "finishedAt": "2024-05-03T06:30:00+02:00"}"""))
        start()
        tap(home.findViewById(R.id.peek_previous))
        waitFor { stories().size == 7 }
        val form = action(107, R.id.edit_button_container)
        tap(form.findViewById(R.id.user_gap_annotation_mode_of_transport_layout))
        pick(latest(), 5) // train
        form.findViewById<EditText>(R.id.user_gap_annotation_start_station)!!.setText("Wien Hbf")
        form.findViewById<EditText>(R.id.user_gap_annotation_end_station)!!.setText("Linz Hbf")
        time(form, R.id.user_gap_annotation_departure_time_layout, 23, 10)
        // Arrival 1:20 is earlier on the clock than departure 23:10, so the form is expected to
        // put it on the following day, as the assertion below shows.
        time(form, R.id.user_gap_annotation_arrival_time_layout, 1, 20)
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { annotations().size() == 1 }
        assertEquals(listOf("2024-05-02T23:10+02:00", "2024-05-03T01:20+02:00"), listOf("startedAt", "finishedAt")
            .map { annotations()[0].asJsonObject.getAsJsonObject("attributes")[it].asString })
    }

    @Test
    fun aGapAnnotatedAsAStayWhenTheBuildLeavesOutPublicTransportAnnotation() {
        openDay()
        // Sets isGapAnnotationEnabled to false on the fragment's DeviceInfo through reflection;
        // the form is then filled in as a stay.
        DeviceInfo::class.java.getDeclaredField("isGapAnnotationEnabled").apply { isAccessible = true }.setBoolean(fragment.buildManager, false)
        val form = action(104, R.id.edit_button_container)
        tap(form.findViewById(R.id.user_gap_annotation_type_stay_layout))
        tap(form.findViewById(R.id.user_gap_annotation_purpose_of_stay_layout))
        pick(latest(), 3) // leisure
        assertFalse(form.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        time(form, R.id.user_gap_annotation_departure_time_layout, 11, 0) // before the gap: held at its start
        time(form, R.id.user_gap_annotation_arrival_time_layout, 12, 30)
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { stories().any { it.isUserGapAnnotation && it.purpose == "leisure" } }
        // Departure 11:00 precedes the gap and is sent as its start, 12:00; arrival 12:30 lies
        // inside the gap and is sent as picked.
        assertEquals(listOf("AnnotatedStay", "2024-05-02T12:00+02:00", "2024-05-02T12:30+02:00"), listOf("type", "startedAt", "finishedAt")
            .map { annotations()[0].asJsonObject.getAsJsonObject("attributes")[it].asString })
    }

    @Test
    fun anAnnotationIsEditedAndRemoved() {
        // Seeds annotation a1 for story 150, so the day shows it as a row with that id, ready to
        // edit.
        data.getAsJsonArray("users")[0].asJsonObject.add("annotations", JsonParser.parseString("""[{"id": "a1", "storyId": 150,
            "attributes": {"type": "AnnotatedTrack", "mode": "bus", "startedAt": "2024-05-02T12:10+02:00", "finishedAt": "2024-05-02T12:30+02:00",
            "startStationName": "Oper", "endStationName": "Karlsplatz", "startedAtTimezone": "Europe/Vienna", "finishedAtTimezone": "Europe/Vienna"}}]"""))
        openDay()
        val form = action(150, R.id.edit_button_container)
        // Picks reason three and a new end station; the wait below expects both on story 150.
        tap(form.findViewById(R.id.reason_three))
        form.findViewById<EditText>(R.id.user_gap_annotation_end_station)!!.setText("Schwedenplatz")
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { stories().any { it.id == 150L && it.reason == 3 && it.endStationName == "Schwedenplatz" } }

        action(150, R.id.remove_button_container).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { annotations().size() == 0 && stories().any { it.isGap } }
    }

    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Reads the title from the alertTitle view that appcompat's AlertDialog shows it in.
     */
    private fun title(dialog: AlertDialog) = dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    /** Taps the time row [layout] of [form] and sets [hour]:[minute] in the time picker it opens. */
    private fun time(form: AlertDialog, layout: Int, hour: Int, minute: Int) {
        tap(form.findViewById(layout))
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    private fun annotations() = data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("annotations")

    /**
     * Depth-first search that returns the first EditText found, or null if there is none.
     */
    private fun findEdit(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }
}
