package app.ui.gapannotation

import android.content.Context
import android.widget.TimePicker
import app.util.DateTimeUtils

/**
 * A time picker opened at an "HH:mm" time whose choice stays between [setMinTime] and
 * [setMaxTime] (e.g. within a gap): a time outside is moved back to the nearest bound. A minimum
 * after the maximum, as a gap from evening to the next morning gives, is a range over midnight.
 */
class TimePickerDialog(
    context: Context?,
    onTimeSet: (TimePicker, Int, Int) -> Unit,
    time: String,
    is24HourView: Boolean,
) : android.app.TimePickerDialog(
    context!!, { view, hour, minute -> onTimeSet(view, hour, minute) },
    DateTimeUtils.getHour(time), DateTimeUtils.getMinute(time), is24HourView
) {
    private var minMinutes = 0
    private var maxMinutes = 24 * 60 - 1

    fun setMinTime(time: String) {
        minMinutes = minutesOf(time)
    }

    fun setMaxTime(time: String) {
        maxMinutes = minutesOf(time)
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        val minutes = hourOfDay * 60 + minute
        val clamped = when {
            minMinutes <= maxMinutes -> minutes.coerceIn(minMinutes, maxMinutes)
            minutes in maxMinutes + 1 until minMinutes ->
                if (minutes - maxMinutes < minMinutes - minutes) maxMinutes else minMinutes
            else -> minutes
        }
        if (clamped != minutes) {
            view.hour = clamped / 60
            view.minute = clamped % 60
        }
        super.onTimeChanged(view, view.hour, view.minute)
    }

    private fun minutesOf(time: String) = DateTimeUtils.getHour(time) * 60 + DateTimeUtils.getMinute(time)
}
