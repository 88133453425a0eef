package base

/**
 * A tab that shows its figures for a date range ("yyyy-MM-dd_yyyy-MM-dd"), set by the host.
 */
interface DateRangeFragment {
    fun setDateRange(dateRange: String)
}
