package app.info

import androidx.annotation.StringRes

/** A row of the info screen's status list: what it is about, and its current value. */
data class StatusItem(@StringRes val title: Int, val value: String)
