package base

/**
 * A tab of the home screen with the settings action in its toolbar; its host is the [Listener].
 */
interface SettingsAware {

    /** What the tabs ask of their host. */
    interface Listener {
        fun onSettingsClicked()

        /** A date range was chosen in a tab's picker; the host hands it to the tab if it is a [DateRangeFragment]. */
        fun onDateRangeChanged(dateRange: String)

        fun showBackButton()

        fun hideBackButton()
    }
}
