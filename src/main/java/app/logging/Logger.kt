package app.logging

import timber.log.Timber

/**
 * The app's log, written through Timber's planted trees.
 */
object Logger {
    fun error(message: String) = Timber.e(message)
}
