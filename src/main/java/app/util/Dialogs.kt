package app.util

import android.app.Activity
import android.content.Context
import app.session.SessionStore
import at.klimaticket.logbuch.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.processphoenix.ProcessPhoenix

/**
 * Confirmation dialogs of the settings screen.
 */
object Dialogs {
    /** Asks before [onConfirm] runs, e.g. before logging out. */
    fun confirm(activity: Activity, onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(R.string.dialog_confirm)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Offers to restart the app, for settings that are read only at start (crash reports).
     */
    fun refresh(activity: Activity) {
        MaterialAlertDialogBuilder(activity)
            .setMessage(R.string.dialog_restart)
            .setPositiveButton(R.string.ok) { _, _ -> ProcessPhoenix.triggerRebirth(activity) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}

/**
 * Asks before a day is confirmed, unless the user chose not to be asked again.
 */
fun Context.showConfirm(session: SessionStore, onConfirm: () -> Unit) {
    if (session.getBoolean(R.string.pref_skip_confirm_day, false)) {
        onConfirm()
        return
    }
    MaterialAlertDialogBuilder(this)
        .setMessage(R.string.dialog_confirm_day)
        .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
        .setNeutralButton(R.string.dialog_dont_ask_again) { _, _ ->
            session.putBoolean(R.string.pref_skip_confirm_day, true)
            onConfirm()
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
