package ui.storyline

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import at.klimaticket.logbuch.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 10: correcting stories of 2024-05-02 from their selected row, ending on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoryEditTest : StorylineScreen() {

    private fun openDay() {
        start()
        tap(home.findViewById(R.id.peek_previous))
        waitFor { stories().size == 6 }
    }

    /** Selects story [id] and taps [button] on its selected row; returns the dialog it opens. */
    private fun action(id: Long, button: Int): AlertDialog {
        val position = stories().indexOfFirst { it.id == id }
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        waitFor { viewModel.selectedStoryLiveData.value?.id == id && viewModel.isLoadingLiveData.value == false }
        waitFor { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<android.view.View>(button) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(button))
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
        assertEquals(app.getString(R.string.car_info), feedback.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        findEdit(feedback.window!!.decorView)!!.setText("Shared ride")
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { !stored(102)["comment"].isJsonNull && stored(102)["comment"].asString == "Shared ride" }
    }

    @Test
    fun purposeStationsAndRemove() {
        openDay()
        pick(action(103, R.id.edit_button_container), 0) // home
        waitFor { stored(103)["purpose"].asString == "home" }

        val stations = action(105, R.id.edit_button_container)
        tap(stations.findViewById(R.id.start_station_false))
        waitFor { stored(105).getAsJsonObject("startStation")["misdetected"]?.asBoolean == true }

        action(106, R.id.remove_button_container).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { stored(106)["misdetectedCompletely"].asBoolean }
        waitFor { stories().none { it.id == 106L } }
    }

    @Test
    fun mergeMarksTheStoryAsBelongingToThePreviousOne() {
        openDay()
        action(103, R.id.merge_button_container).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { stored(103)["belongsToPrevious"]?.asBoolean == true }
    }

    private fun findEdit(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }
}
