/*
 * Keeps a cursor into a list of days for stepping back and forth. selectDate positions it by an
 * exact date match. The move methods keep it inside the list and do nothing while there is no
 * selection.
 */
package app.calendar

import de.solvaren.solvaren.network.models.days.Day
import java.time.ZonedDateTime

class DayNavigator {
    companion object

    /**
     * -1 means nothing is selected.
     */
    private var selectedIndex: Int = -1
    private var days = emptyList<Day>()

    fun selectDate(date: ZonedDateTime) {
        // indexOfFirst gives -1 when no day matches. ZonedDateTime equality also compares the
        // zone, so the same instant in another zone does not match.
        selectedIndex = days.indexOfFirst { it.dateTime == date }
    }

    private fun isSelectionValid() = selectedIndex in days.indices

    private fun getLastIndex(): Int = days.lastIndex

    private fun hasSelection(): Boolean = selectedIndex != -1

    fun moveToPrevious() {
        // At index 0, or with no selection, this does nothing.
        if (selectedIndex > 0 && hasSelection()) {
            selectedIndex--
        }
    }

    val selectedDay: Day? get() = if (isSelectionValid()) days[selectedIndex] else null

    fun hasNext(): Boolean = hasSelection() && selectedIndex < days.lastIndex

    fun hasPrevious(): Boolean = hasSelection() && selectedIndex >= 1

    fun moveToNext() {
        if (selectedIndex < getLastIndex() && hasSelection()) {
            selectedIndex++
        }
    }

    /**
     * The selected index is kept, so after a shorter list it can fall outside it and
     * selectedDay is null.
     */
    fun setDays(days: List<Day>) {
        this.days = days
    }
}
