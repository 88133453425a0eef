package ui.storyline

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import app.util.DateTimeUtils
import at.klimaticket.logbuch.R
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Home's tabs and badge; the day view with its calendar, arrows, closing and confirming. */
@RunWith(RobolectricTestRunner::class)
class HomeStorylineTest : StorylineScreen() {

    @Test
    fun tabsFollowTheConfigurationAndTheBadgeCountsUnconfirmedDays() {
        data.getAsJsonObject("appConfiguration").apply {
            addProperty("communityEnabled", false)
            addProperty("surveyEnabled", false)
        }
        start()
        val bar = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        waitFor { !bar.menu.findItem(R.id.nav_survey).isVisible }
        // In menu order, the first two items stay visible and the two switched off are hidden.
        assertEquals(listOf(true, true, false, false), (0 until 4).map { bar.menu.getItem(it).isVisible })
        assertEquals(View.VISIBLE, bar.visibility)
        // Of the stand-in's two days only 2024-05-02 has unconfirmed stories.
        waitFor { bar.getBadge(R.id.nav_days)?.isVisible == true }
        assertEquals(1, bar.getBadge(R.id.nav_days)!!.number)
    }

    @Test
    fun theNewestDayShowsAndThePreviousArrowMovesToTheOlderDayWhereSelectingConfirms() {
        start()
        // The newest day holds stories 201 to 203, and the list shows exactly these three rows.
        assertEquals(listOf(201L, 202L, 203L), stories().map { it.id })
        assertEquals(3, list.adapter!!.itemCount)
        // Arrows show where there is a day to go to: only an older one from the newest day.
        assertEquals(listOf(true, false), arrows())

        tap(home.findViewById(R.id.peek_previous))
        // The older day has six stories, so a count of six marks that it has loaded.
        waitFor { stories().size == 6 }
        assertEquals("2024-05-02", DateTimeUtils.formatDate(viewModel.selectedDateLiveData.value!!))
        assertEquals(listOf(false, true), arrows())

        assertTrue(stored(102)["confirmed"].isJsonNull || !stored(102)["confirmed"].asBoolean)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor { viewModel.selectedStoryLiveData.value?.id == 102L }
        assertTrue(stored(102)["confirmed"].asBoolean)
        assertFalse(stored(103)["confirmed"].let { !it.isJsonNull && it.asBoolean })
    }

    @Test
    fun aDayRecordedWhileAwayLeavesTheArrowsOnTheShownDay() {
        start()
        data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("stories").add(JsonParser.parseString(
            """{"id": 301, "type": "Stay", "startedAt": "2024-05-04T09:00:00+02:00", "finishedAt": "2024-05-04T10:00:00+02:00",
            "confirmed": true, "misdetectedCompletely": false}"""))
        // Stopping and resuming the activity makes it fetch again; the shown day does not jump to
        // the new newest day, which is why both arrows show.
        controller.pause().stop().restart().resume()
        waitFor { viewModel.daysLiveData.value?.size == 3 && viewModel.isLoadingLiveData.value == false }
        assertEquals(listOf(true, true), arrows())
        tap(home.findViewById(R.id.peek_previous))
        waitFor { stories().size == 6 }
        assertEquals("2024-05-02", DateTimeUtils.formatDate(viewModel.selectedDateLiveData.value!!))
    }

    @Test
    fun confirmingTheDayConfirmsEveryStory() {
        start()
        tap(home.findViewById(R.id.peek_previous))
        waitFor { stories().size == 6 }
        // Confirming the whole day asks first, and the dialog's positive button below accepts.
        tap(home.findViewById(R.id.confirm_fab))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Gap rows are left out of the wait, and 104, the day's gap, is not among the five ids
        // checked.
        waitFor { stories().all { it.confirmed || it.isGap } && viewModel.isLoadingLiveData.value == false }
        assertTrue(listOf(101L, 102L, 103L, 105L, 106L).all { stored(it)["confirmed"].asBoolean })
    }

    /** Whether the previous and the next arrow show. */
    private fun arrows() = listOf(R.id.peek_previous, R.id.peek_next).map { home.findViewById<View>(it)!!.isVisible }

    /** Selects the story at [position] of the day's list, as a tap on its row does. */
    private fun select(position: Int) {
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        waitFor { viewModel.selectedStoryLiveData.value?.id == stories()[position].id }
    }

    @Test
    fun theTitleOpensTheCalendarWhereAPickedDayLoadsAndTheCalendarCloses() {
        start()
        val bar = home.findViewById<AppBarLayout>(R.id.app_bar_layout)!!
        // Reads the bar's current offset from its behaviour: minus the full scroll range means
        // collapsed with the calendar hidden, zero means expanded with it open.
        val offset = { ((bar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior).topAndBottomOffset }
        assertTrue(bar.totalScrollRange > 0)
        assertEquals(-bar.totalScrollRange, offset())

        tap(home.findViewById(R.id.toolbar_container))
        waitFor { offset() == 0 }
        // Drawn as on a screen, the calendar lays out its cells. May 2024 starts on a Wednesday, the weeks on
        // Monday: the 2nd is in the row below the day names, 4th column.
        val calendar = home.findViewById<CompactCalendarView>(R.id.calendar_view)!!
        calendar.draw(Canvas(Bitmap.createBitmap(calendar.width, calendar.height, Bitmap.Config.ARGB_8888)))
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // x is 3.5 sevenths of the width, the middle of the fourth column; y is 1.5 sevenths
            // of the height, the middle of the second seventh.
            calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, it, 3.5f / 7 * calendar.width, 1.5f / 7 * calendar.height, 0))
        }
        // Picking a day both loads its six stories and collapses the bar again.
        waitFor { stories().size == 6 && offset() == -bar.totalScrollRange }
        assertEquals("2024-05-02", DateTimeUtils.formatDate(viewModel.selectedDateLiveData.value!!))
    }

    @Test
    fun withAStorySelectedTheArrowsStepToTheEarlierAndTheLaterStory() {
        start()
        // Row 1 of the newest day is story 202, so each arrow has a neighbour to step to.
        select(1)
        val previous = home.findViewById<View>(R.id.peek_previous)!!
        val next = home.findViewById<View>(R.id.peek_next)!!
        tap(previous)
        assertEquals(201L, viewModel.selectedStoryLiveData.value!!.id)
        assertFalse(previous.isVisible)
        // The car track's box shows its length.
        assertTrue(home.findViewById<TextView>(R.id.distance)!!.text.matches(Regex("[0-9.]+ km")))
        tap(next)
        // Two steps from 201 reach 203, the last story, where the next arrow hides.
        tap(next)
        assertEquals(203L, viewModel.selectedStoryLiveData.value!!.id)
        assertFalse(next.isVisible)
    }

    @Test
    fun closeAndBackReturnToTheDayViewAndBackThenLeaves() {
        start()
        tap(home.findViewById(R.id.peek_storyline_layout))
        select(0)
        tap(home.findViewById(R.id.close_button_container))
        assertNull(viewModel.selectedStoryLiveData.value)
        assertTrue(home.findViewById<View>(R.id.peek_storyline_layout)!!.isVisible)

        select(1)
        // Back first clears the selected story, a second back closes the sheet, and only a third
        // finishes the activity.
        home.onBackPressed()
        assertNull(viewModel.selectedStoryLiveData.value)
        home.onBackPressed() // closes the open sheet
        // canDismiss turning false marks the sheet as closed, so the next back reaches the
        // activity.
        waitFor { !fragment.canDismiss() }
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
