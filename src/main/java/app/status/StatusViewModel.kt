/*
 * Builds the rows of a status screen as label resource and display text pairs. Each call queries
 * PermissionManager for current grant states, DeviceInfo for version and feature data, and
 * SessionStore for the last transmission data, and turns the results into localized text through
 * Resources. Nothing is cached, so each call reflects the state at that moment. The row order is
 * fixed, and the Bluetooth row is added only when the device supports BLE.
 */
package app.status

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.info.StatusItem
import app.permission.PermissionManager
import app.session.SessionStore
import app.tracking.DeviceInfo
import at.klimaticket.logbuch.R

class StatusViewModel(
    private val permissionSettingsManager: PermissionManager,
    private val buildManager: DeviceInfo,
    private val resources: Resources,
    private val session: SessionStore
): ViewModel() {

    private fun enabledText(enabled: Boolean) = if (enabled) {
        resources.getString(R.string.info_status_enabled)
    } else {
        resources.getString(R.string.info_status_disabled)
    }

    private fun grantedText(granted: Boolean) = if (granted) {
        resources.getString(R.string.info_status_granted)
    } else {
        resources.getString(R.string.info_status_denied)
    }

    /**
     * Foreground location decides first. Example: (true, false) gives "while in use", but (false,
     * true) gives "denied". Below Android 10 background counts as granted, so any foreground grant
     * reads "always".
     */
    private fun locationStatusText(
        isLocationPermissionGranted: Boolean,
        isBackgroundLocationPermissionGranted: Boolean
    ) = when {
        isLocationPermissionGranted && isBackgroundLocationPermissionGranted -> {
            resources.getString(R.string.info_status_always)
        }
        isLocationPermissionGranted -> {
            resources.getString(R.string.info_status_while_in_use)
        }
        else -> {
            resources.getString(R.string.info_status_denied)
        }
    }

    private fun hasBleFeature() = buildManager.isBleSupported()

    private fun buildStatusItems(): List<StatusItem> {
        // The row labelled as SDK version shows buildManager.solvaRenId, and the location services
        // row reflects whether the SolvaRen proxy is enabled.
        val items = mutableListOf(
            StatusItem(
                R.string.info_status_app_version,
                buildManager.appVersion
            ),
            StatusItem(
                R.string.info_status_sdk_version,
                buildManager.solvaRenId
            ),
            StatusItem(
                R.string.info_status_location_services,
                enabledText(permissionSettingsManager.isSolvaRenEnabled())
            ),
            StatusItem(
                R.string.info_status_location_permission,
                locationStatusText(
                    permissionSettingsManager.hasLocationPermission(),
                    permissionSettingsManager.hasBackgroundLocationPermission()
                )
            ),
            StatusItem(
                R.string.info_status_activity_permission,
                grantedText(permissionSettingsManager.hasActivityRecognitionPermission())
            ),
            StatusItem(
                R.string.info_status_notification_permission,
                grantedText(permissionSettingsManager.hasNotificationPermission())
            )
        )

        // Devices without BLE get no Bluetooth row, so the list length varies by device.
        if (hasBleFeature()) {
            items.add(
                StatusItem(
                    R.string.info_status_ble_permission,
                    grantedText(permissionSettingsManager.hasBluetoothPermissions())
                )
            )
        }

        // The session values are shown exactly as SessionStore returns them. The two transmission
        // rows always come last.
        items.add(
            StatusItem(
                R.string.info_status_last_transmission,
                session.lastTransmission()
            )
        )

        items.add(
            StatusItem(
                R.string.info_status_last_transmitted_location,
                session.lastTransmittedLocation()
            )
        )

        return items
    }

    /**
     * Rebuilds the list on every call, so calling it again after the user returns from settings
     * shows updated grants.
     */
    fun getStatusItems(): List<StatusItem> {
        return buildStatusItems()
    }

    fun isTransmissionEnabled() = buildManager.isTransmissionEnabled()
}
