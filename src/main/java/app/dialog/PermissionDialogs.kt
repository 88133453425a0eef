package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import at.klimaticket.logbuch.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Explains why permissions are needed; [onContinue] goes on with the request, [onCancel] ends it
 * (also when the dialog is dismissed).
 */
fun showRationale(
    activity: Activity,
    @StringRes message: Int,
    @StringRes positiveLabel: Int,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
) {
    MaterialAlertDialogBuilder(activity)
        .setMessage(message)
        .setPositiveButton(positiveLabel) { _, _ -> onContinue() }
        .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
        .setOnCancelListener { onCancel() }
        .show()
}

/**
 * Tells that permissions were denied for good and offers the app's system settings.
 */
fun showPermanentlyDenied(activity: Activity, @StringRes message: Int) {
    MaterialAlertDialogBuilder(activity)
        .setMessage(message)
        .setPositiveButton(R.string.dialog_go_to_settings) { _, _ ->
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
