package app.viewmodel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.permission.PermissionManager
import app.tracking.BatteryOptimizationSettings
import app.tracking.DeviceInfo
import at.klimaticket.logbuch.R
import core.WebBrowserManager
import storage.SessionStore

/**
 * View model of the onboarding pages, built by the DI graph with these collaborators.
 * Shared by the pages of one OnboardingActivity: each page's action moves [page] on, the all-set page sets [finished].
 */
class OnboardingViewModel(
    private val sessionStore: SessionStore,
    private val permissionManager: PermissionManager,
    private val optimizationSettings: BatteryOptimizationSettings,
    private val webBrowserManager: WebBrowserManager,
    private val deviceInfo: DeviceInfo
) : ViewModel() {

    private val _page = MutableLiveData(0)
    private val _finished = MutableLiveData(false)

    /** The index of the page to show. */
    val page: LiveData<Int> = _page

    /** True once the all-set page is done. */
    val finished: LiveData<Boolean> = _finished

    /** Pages beside welcome, the permissions, crash reports and all set, only where the device needs them. */
    fun isBlePageNeeded(): Boolean = deviceInfo.isBleSupported()

    fun isNotificationPageNeeded(): Boolean = deviceInfo.isAndroid13OrLater

    fun isBatteryOptimizationPageNeeded(): Boolean = optimizationSettings.isBatteryWarningNeeded()

    fun isPowerSaveModePageNeeded(): Boolean = optimizationSettings.isPowerSaveModeEnabled()

    /** Moves on to the next page without acting. */
    fun skip() {
        _page.value = (_page.value ?: 0) + 1
    }

    fun onSkip() = skip()

    @StringRes
    fun getLocationText(): Int = label(permissionManager.hasLocationPermission(), R.string.label_location_permission_button)

    @StringRes
    fun activityPermissionButtonText(): Int =
        label(permissionManager.hasActivityRecognitionPermission(), R.string.label_activity_permission_button)

    @StringRes
    fun locationSettingsButtonText(): Int = label(permissionManager.isSolvaRenEnabled(), R.string.label_location_settings_button)

    @StringRes
    fun getBleText(): Int = label(permissionManager.hasBluetoothPermissions(), R.string.label_ble_permission_button)

    @StringRes
    fun notificationPermissionButtonText(): Int =
        label(permissionManager.hasNotificationPermission(), R.string.label_notification_permission_button)

    @StringRes
    fun getBatteryOptimizationText(): Int = R.string.label_battery_optimization_button

    @StringRes
    fun getPowerSaveModeText(): Int = R.string.label_power_save_mode_button

    /** A granted permission or setting needs no request: its button only moves on. */
    @StringRes
    private fun label(done: Boolean, @StringRes request: Int): Int = if (done) R.string.label_continue else request

    fun requestLocationPermission(activity: Activity) = permissionManager.requestLocationPermissions(activity, ::skip)

    fun onGrantActivityPermission(activity: Activity) = permissionManager.requestActivityRecognition(activity, ::skip)

    /** The settings screen answers in OnboardingActivity.onActivityResult (request 300), which moves on. */
    fun onGrantLocationSettings(activity: Activity) {
        if (permissionManager.isSolvaRenEnabled()) skip() else permissionManager.openSolvaRenSettings(activity)
    }

    fun requestBlePermission(activity: Activity) = permissionManager.requestBluetoothPermissions(activity, ::skip)

    /** Granted or denied, the user has answered: move on. */
    fun onGrantNotificationPermission(activity: Activity) =
        permissionManager.requestNotificationPermission(activity, ::skip, ::skip)

    fun disableBatteryOptimization(activity: Activity, rootView: View) {
        optimizationSettings.openBatteryOptimization(activity, rootView as ViewGroup)
        skip()
    }

    /** The storyline's battery warning reminds the user later. */
    fun remindLater(activity: Activity) = skip()

    fun enablePowerSaveMode(activity: Activity) {
        optimizationSettings.openBatterySaverSettings(activity)
        skip()
    }

    /** Stores the opt-in that the app reads at launch (SessionStore.isCrashlyticsEnabled). */
    fun acceptCrashReports() {
        sessionStore.putBoolean(R.string.pref_crash_reports_enabled, true)
        skip()
    }

    /** Marks onboarding finished, so sign-in goes straight home from now on. */
    fun onAllSetDone() {
        sessionStore.putBoolean(R.string.pref_onboarding_finished, true)
        _finished.value = true
    }
}
