package ui.storyline

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.util.DateTimeUtils
import at.klimaticket.logbuch.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 9: the home screen's tabs and badge, and the day view with its arrows and confirming. */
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
        assertEquals(listOf(true, true, false, false), (0 until 4).map { bar.menu.getItem(it).isVisible })
        assertEquals(View.VISIBLE, bar.visibility)
        // Of the stand-in's two days only 2024-05-02 has unconfirmed stories.
        waitFor { bar.getBadge(R.id.nav_days)?.isVisible == true }
        assertEquals(1, bar.getBadge(R.id.nav_days)!!.number)
    }

    @Test
    fun theNewestDayShowsAndThePreviousArrowMovesToTheOlderDayWhereSelectingConfirms() {
        start()
        assertEquals(listOf(201L, 202L, 203L), stories().map { it.id })
        assertEquals(3, list.adapter!!.itemCount)

        tap(home.findViewById(R.id.peek_previous))
        waitFor { stories().size == 6 }
        assertEquals("2024-05-02", DateTimeUtils.formatDate(viewModel.selectedDateLiveData.value!!))

        assertTrue(stored(102)["confirmed"].isJsonNull || !stored(102)["confirmed"].asBoolean)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor { viewModel.selectedStoryLiveData.value?.id == 102L }
        assertTrue(stored(102)["confirmed"].asBoolean)
        assertFalse(stored(103)["confirmed"].let { !it.isJsonNull && it.asBoolean })
    }

    @Test
    fun confirmingTheDayConfirmsEveryStory() {
        start()
        tap(home.findViewById(R.id.peek_previous))
        waitFor { stories().size == 6 }
        tap(home.findViewById(R.id.confirm_fab))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { stories().all { it.confirmed || it.isGap } && viewModel.isLoadingLiveData.value == false }
        assertTrue(listOf(101L, 102L, 103L, 105L, 106L).all { stored(it)["confirmed"].asBoolean })
    }
}
