/*
 * Drives a collapsible calendar header: a month calendar inside an app bar, a toolbar title, a
 * month label and an arrow. Day taps go to the listener and then refresh all three views. App bar
 * offset changes rotate the arrow and flip the `expanded` flag, which switches the behaviour's
 * scrolling and fires onExpanded or onCollapsed. `selectedDate`, `today` and `expanded` are shared
 * across these paths. The class never adds itself as an offset listener, so `expanded` changes
 * only once the caller does that.
 */
package app.calendar

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import app.util.DateTimeUtils
import at.klimaticket.logbuch.R
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.google.android.material.appbar.AppBarLayout
import de.solvaren.solvaren.network.models.days.Day
import de.solvaren.solvaren.views.ScrollingCalendarBehaviour
import com.github.sundeepk.compactcalendarview.domain.Event as CalendarEvent
import app.permission.TimeProvider
import java.time.ZonedDateTime
import java.util.Date
import kotlin.math.abs

/**
 * `selectedDate` changes only through setSelectedDate; day taps do not store it, so setToday
 * re-titles the last date set from outside.
 */
class CalendarHeader(
    private val listener: CalendarHeaderListener,
    private val resources: Resources,
    private val appClock: TimeProvider,
    private var selectedDate: ZonedDateTime,
    private val appBarLayout: AppBarLayout,
    private val toolbarContainer: View,
    private val toolbarTitle: TextView,
    private val monthView: TextView,
    private val calendarArrow: View,
    private val calendarView: CompactCalendarView
) : CompactCalendarView.CompactCalendarViewListener,
    AppBarLayout.OnOffsetChangedListener {

    interface CalendarHeaderListener {
        fun onDateSelected(date: ZonedDateTime)
        fun onExpanded()
        fun onCollapsed()
    }

    companion object

    /**
     * Taken once at construction and replaced only by setToday; it is the reference for the
     * "today" and "yesterday" titles.
     */
    private var today = appClock.now()
    /**
     * Starts false and changes only in onOffsetChanged, so collapse and expand see the state the
     * app bar last reported.
     */
    private var expanded = false

    init {
        calendarView.shouldDrawIndicatorsBelowSelectedDays(true)
        calendarView.setUseThreeLetterAbbreviation(true)
        // Routes onDayClick and onMonthScroll here.
        calendarView.setListener(this)
        // Paging to another month leaves the selected day as it is and only updates the month
        // label.
        calendarView.shouldSelectFirstDayOfMonthOnScroll(false)

        updateMonthLabel(selectedDate)
        updateTitle(selectedDate)
        bindClick()
    }

    /**
     * Every day gets a marker: accent when it has unconfirmed storyline items, grey otherwise.
     */
    private fun addDayMarkers(days: List<Day>) {
        val greyColor = ResourcesCompat.getColor(resources, R.color.palette_gray_4, null)
        val accent = ResourcesCompat.getColor(resources, R.color.palette_accent, null)

        days.forEach {
            val color = if (it.hasUnconfirmedStorylineItems) accent else greyColor
            val day = CalendarEvent(color, it.timestamp)
            // No redraw per marker; setDays invalidates once after all are added.
            calendarView.addEvent(day, false)
        }
    }

    private fun disableScrolling() {
        scrollBehaviour.setScrollingEnabled(false)
    }

    private fun enableScrolling() {
        scrollBehaviour.setScrollingEnabled(true)
    }

    /**
     * Read again on each access. The casts throw if the app bar is not in a CoordinatorLayout or
     * has another behaviour.
     */
    private val scrollBehaviour: ScrollingCalendarBehaviour
        get() {
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            return params.behavior as ScrollingCalendarBehaviour
        }

    private fun updateTitle(time: ZonedDateTime) {
        // Today is checked before yesterday, and any other date gets the full formatted date.
        when {
            isToday(time) -> toolbarTitle.text = resources.getString(R.string.today)
            isYesterday(time) -> toolbarTitle.text = resources.getString(R.string.yesterday)
            else -> toolbarTitle.text = DateTimeUtils.formatFullDate(time)
        }
    }

    private fun showDate(time: ZonedDateTime) {
        calendarView.setCurrentDate(DateTimeUtils.toDate(time))
        updateTitle(time)
        updateMonthLabel(time)
    }

    /**
     * The listener hears about the date before the header moves and re-titles itself.
     */
    override fun onDayClick(date: Date) {
        val time = DateTimeUtils.toZonedDateTime(date)
        listener.onDateSelected(time)
        showDate(time)
    }

    override fun onMonthScroll(firstDayOfNewMonth: Date) {
        val date = DateTimeUtils.toZonedDateTime(firstDayOfNewMonth)
        // Only the label follows the paging; the title still shows the selected day.
        updateMonthLabel(date)
    }

    // Rotates the arrow with the scroll progress and reports when the header is fully collapsed or opened again.
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        val absOffset = abs(verticalOffset)
        val distance = appBarLayout.totalScrollRange
        // For example, totalScrollRange 600 and offset -300 give 0.5 and a 90° arrow, while
        // offsets 0 and -600 give 0° and 180°.
        val percentage = absOffset.toFloat() / distance.toFloat()
        val rotation = 180f * percentage

        setArrowRotation(rotation)

        // Only an offset exactly equal to the full range counts as collapsed; any partial offset
        // counts as open.
        val fullyCollapsed = absOffset.toFloat() - distance.toFloat() == 0f
        // Acts only on a change of state, so each callback fires once per transition and not on
        // every offset step.
        if (expanded && fullyCollapsed) {
            disableScrolling()
            expanded = false
            listener.onCollapsed()
        } else if (!expanded && !fullyCollapsed) {
            enableScrolling()
            expanded = true
            listener.onExpanded()
        }
    }

    fun collapse() {
        if (!expanded) {
            return
        }
        // Scrolling is cut before the animation starts. `expanded` turns false only when the
        // offset reaches the full range.
        disableScrolling()
        appBarLayout.setExpanded(false, true)
    }

    fun setDays(days: List<Day>) {
        // An empty list keeps the current markers instead of clearing them.
        if (days.isEmpty()) {
            return
        }

        calendarView.removeAllEvents()
        addDayMarkers(days)
        calendarView.invalidate()
    }

    fun setSelectedDate(date: ZonedDateTime) {
        selectedDate = date
        showDate(date)
    }

    fun expand() {
        if (expanded) {
            return
        }
        enableScrolling()
        appBarLayout.setExpanded(true, true)
    }

    /**
     * Java callers see this as updateToday.
     */
    @JvmName("updateToday")
    fun setToday(today: ZonedDateTime) {
        this.today = today
        // Re-titles the stored date, so a date that was "today" can become "yesterday" after
        // midnight.
        updateTitle(selectedDate)
    }

    private fun isToday(time: ZonedDateTime): Boolean {
        return DateTimeUtils.isSameDay(time, today)
    }

    private fun isYesterday(time: ZonedDateTime): Boolean {
        val yesterday = today.minusDays(1)
        return DateTimeUtils.isSameDay(time, yesterday)
    }

    private fun bindClick() {
        // A tap on the toolbar toggles the header based on the last reported state.
        toolbarContainer.setOnClickListener {
            if (expanded) {
                collapse()
            } else {
                expand()
            }
        }
    }

    private fun updateMonthLabel(selectedDate: ZonedDateTime) {
        monthView.text = DateTimeUtils.formatMonth(selectedDate)
    }

    private fun setArrowRotation(rotation: Float) {
        calendarArrow.rotation = rotation
    }
}
