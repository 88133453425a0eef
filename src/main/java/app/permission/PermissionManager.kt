/*
 * Requests Android runtime permissions through Dexter and reports whether they are currently
 * granted. Each public request method builds a list of only the permissions still missing, with
 * Android version flags from DeviceInfo deciding which ones apply, and passes it to
 * requestPermissions. That method either calls onSuccess at once for an empty list or starts a
 * Dexter request whose listener shows rationale or permanently-denied dialogs and picks the
 * callback. The has-methods check grants against the application context, so they can be called
 * without an Activity. The SolvaRen calls only forward to the proxy.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.dialog.showPermanentlyDenied
import app.dialog.showRationale
import app.logging.Logger
import app.solvaren.SolvaRenProxy
import app.tracking.DeviceInfo
import at.klimaticket.logbuch.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * buildManager supplies the version flags that decide which permissions exist at runtime, and app
 * is the context for every grant check.
 */
class PermissionManager(
    private val app: Application,
    private val buildManager: DeviceInfo,
    private val solvaRenProxy: SolvaRenProxy
) {

    fun requestActivityRecognition(activity: Activity,
                                   onSuccess: () -> Unit) {
        // If the permission is already granted, the list is empty and requestPermissions calls
        // onSuccess straight away without showing a prompt.
        val permissions = getActivityRecognitionPermissions()

        requestPermissions(activity, permissions, onSuccess)
    }

    fun requestLocationAndActivityRecognition(activity: Activity,
                                              onSuccess: () -> Unit) {
        val locationPermissions = getLocationPermissions()
        val activityRecognitionPermissions = getActivityRecognitionPermissions()
        // Activity recognition comes first in the combined list, and both parts hold only missing
        // permissions, so onSuccess runs at once when nothing is missing.
        val permissions = activityRecognitionPermissions + locationPermissions

        requestPermissions(activity, permissions, onSuccess)
    }

    fun requestBluetoothPermissions(
        activity: Activity,
        onSuccess: () -> Unit
    ) {
        val permissions = getBluetoothPermissions()

        requestPermissions(activity, permissions, onSuccess)
    }

    fun requestLocationPermissions(
        activity: Activity,
        onSuccess: () -> Unit
    ) {
        val permissions = getLocationPermissions()

        requestPermissions(activity, permissions, onSuccess)
    }

    fun requestNotificationPermission(
        activity: Activity,
        onSuccess: () -> Unit,
        onDenied: () -> Unit
    ) {
        // Below Android 13 the method returns without calling onSuccess or onDenied. On 13+,
        // onDenied runs only for a denial that is not permanent.
        if (!buildManager.isAndroid13OrLater) {
            return
        }

        val permissions = listOf(Manifest.permission.POST_NOTIFICATIONS)

        requestPermissions(activity, permissions, onSuccess, onDenied)
    }

    /**
     * Checks whether the provided permission has been granted.
     *
     * @param context Context
     * @param permission Permission
     * @return If the permission has been granted
     */
    private fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun getActivityRecognitionPermissions(): List<String> {
        val permissions = mutableListOf<String>()

        // Below Android 10, activity recognition is not requested here, and
        // hasActivityRecognitionPermission reports it as granted.
        if (buildManager.isAndroid10OrLater && !hasActivityRecognitionPermission()) {
            permissions += Manifest.permission.ACTIVITY_RECOGNITION
        }

        return permissions
    }

    private fun getBluetoothPermissions(): List<String> {
        val permissions = mutableListOf<String>()

        // On Android 12+ the check also covers BLUETOOTH_SCAN, so if only SCAN is missing, all
        // three permissions are requested again.
        if (!hasBluetoothPermissions()) {
            permissions += Manifest.permission.BLUETOOTH
            permissions += Manifest.permission.BLUETOOTH_ADMIN

            if (buildManager.isAndroid12OrLater) {
                permissions += Manifest.permission.BLUETOOTH_SCAN
            }
        }

        return permissions
    }

    private fun getLocationPermissions(): List<String> {
        val permissions = mutableListOf<String>()

        if (!hasLocationPermission()) {
            permissions += Manifest.permission.ACCESS_FINE_LOCATION
            permissions += Manifest.permission.ACCESS_COARSE_LOCATION
        }

        // Example on Android 11 with nothing granted: the list is [FINE, COARSE]. After those are
        // granted, a second call gives [BACKGROUND]. On Android 10 all three go into a single
        // request.
        if (buildManager.isAndroid10OrLater && !hasBackgroundLocationPermission()) {
            // From Android 11 on, background location is only requested once location is granted
            if (buildManager.isAndroid10 || (buildManager.isAndroid11OrLater && hasLocationPermission())) {
                // On Android 11+ a first call asks only for fine and coarse location; background
                // location needs a later call once that is granted.
                permissions += Manifest.permission.ACCESS_BACKGROUND_LOCATION
            }
        }

        return permissions
    }

    private fun hasAllPermissions(vararg permissions: String): Boolean {
        // Checks use the Application context. With no arguments, all returns true, but every
        // caller passes at least one permission.
        return permissions.all { isPermissionGranted(app, it) }
    }

    private fun showRationaleDialog(
        activity: Activity,
        permissions: List<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // With a null list, no dialog is shown and the token is left untouched.
        if (permissions == null) {
            return
        }

        val permissionNames = permissions.map { it.name }
        // On Android 11+, a request that includes background location gets the upgrade text and a
        // go-to-settings button, because that grant has to be made in settings.
        val isUpgradePermission = buildManager.isAndroid11OrLater && permissionNames.contains(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

        showRationale(
            activity,
            if (isUpgradePermission) {
                R.string.dialog_background_location_permission_upgrade_rationale
            } else {
                R.string.dialog_permissions_denied_rationale
            },
            if (isUpgradePermission) {
                R.string.dialog_go_to_settings
            } else {
                R.string.ok
            },
            {
                // The first action continues the Dexter request so the system prompt appears, and
                // the second cancels it.
                token?.continuePermissionRequest()
            },
            {
                token?.cancelPermissionRequest()
            }
        )
    }

    private fun showPermanentlyDeniedDialog(activity: Activity) {
        showPermanentlyDenied(
            activity,
            if (buildManager.isAndroid12OrLater) {
                R.string.dialog_permissions_permanently_denied_rationale_android_12
            } else {
                R.string.dialog_permissions_permanently_denied_rationale
            }
        )
    }

    private fun logPermissionError(error: DexterError) {
        Logger.error("Error requesting permissions: $error")
    }

    private fun requestPermissions(
        activity: Activity,
        permissions: List<String>,
        onSuccess: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        // An empty list means every needed permission is already granted, so the callback runs
        // synchronously and Dexter is not involved.
        if (permissions.isEmpty()) {
            onSuccess.invoke()
            return
        }

        Dexter.withContext(activity)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    showRationaleDialog(activity, permissions, token)
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // Order matters. Full success wins first. A permanent denial shows the dialog
                    // and does not call onDenied. A null report or any other denial goes to
                    // onDenied if one was given.
                    when {
                        report?.areAllPermissionsGranted() == true -> onSuccess.invoke()
                        report?.isAnyPermissionPermanentlyDenied == true -> {
                            showPermanentlyDeniedDialog(activity)
                        }
                        else -> onDenied?.invoke()
                    }
                }
            })
            .withErrorListener(::logPermissionError)
            .check()
    }

    fun hasActivityRecognitionPermission(): Boolean {
        // Below Android 10 this permission does not exist at runtime, so it counts as granted.
        return if (buildManager.isAndroid10OrLater) {
            hasAllPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            true
        }
    }

    fun hasBackgroundLocationPermission(): Boolean {
        // Below Android 10 background access comes with foreground location, so it counts as
        // granted.
        return if (buildManager.isAndroid10OrLater) {
            hasAllPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            true
        }
    }

    fun hasBluetoothPermissions(): Boolean {
        // The set checked must match what getBluetoothPermissions requests for the same version.
        return if (buildManager.isAndroid12OrLater) {
            hasAllPermissions(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            hasAllPermissions(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
    }

    fun hasLocationPermission(): Boolean {
        // Both coarse and fine must be granted. Coarse alone returns false.
        return hasAllPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    fun hasNotificationPermission(): Boolean {
        // Below Android 13 notifications need no runtime grant, so this returns true.
        return if (buildManager.isAndroid13OrLater) {
            hasAllPermissions(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
    }

    fun isSolvaRenEnabled(): Boolean = solvaRenProxy.isEnabled

    fun isSolvaRenRunning(): Boolean = solvaRenProxy.isRunning

    fun openSolvaRenSettings(activity: Activity) {
        // 300 is the request code for the settings screen
        solvaRenProxy.openSettings(activity, 300)
    }
}
