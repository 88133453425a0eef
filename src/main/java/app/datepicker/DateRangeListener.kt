package app.datepicker

/**
 * The parent fragment of a [DateRangePickerFragment], told each range chosen ("yyyy-MM-dd_yyyy-MM-dd").
 */
interface DateRangeListener {
    fun onDateRangeSelected(dateRange: String)
}
