package app.viewmodel

import account.AccountManager
import android.app.Activity
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.TrackingStateChangedEvent
import app.permission.PermissionManager
import app.tracking.BatteryOptimizationSettings
import app.tracking.DeviceInfo
import app.tracking.TrackingCallback
import at.klimaticket.logbuch.R
import core.NetworkMonitor
import de.solvaren.tracker.SolvaRen
import org.greenrobot.eventbus.Subscribe
import storage.SessionStorage
import storage.SessionStore

/**
 * View model of the settings screen: the user's e-mail, the
 * tracking switch, the stored switches (Wi-Fi-only transfer, crash reports), the battery rows and
 * logout. Tracking switched on or off elsewhere reaches the switch through the app's event bus.
 */
class SettingsViewModel(
    private val sessionStore: SessionStore,
    private val sessionStorage: SessionStorage,
    private val deviceInfo: DeviceInfo,
    private val trackingCallback: TrackingCallback,
    private val optimizationSettings: BatteryOptimizationSettings,
    private val permissionManager: PermissionManager,
    private val networkMonitor: NetworkMonitor,
    private val accountManager: AccountManager,
    private val resources: Resources
) : ViewModel() {

    private val userEmail = MutableLiveData<String>()
    private val trackingEnabled = MutableLiveData<Boolean>()
    private val wifiOnly = MutableLiveData<Boolean>()
    private val crashReportsVisible = MutableLiveData<Boolean>()
    private val crashReportsEnabled = MutableLiveData<Boolean>()
    private val batteryOptimizationEnabled = MutableLiveData<Boolean>()
    private val powerSaveEnabled = MutableLiveData<Boolean>()

    init {
        sessionStorage.register(this)
    }

    fun userEmail(): LiveData<String> = userEmail
    fun trackingEnabled(): LiveData<Boolean> = trackingEnabled
    fun wifiOnly(): LiveData<Boolean> = wifiOnly
    fun crashReportsVisible(): LiveData<Boolean> = crashReportsVisible
    fun crashReportsEnabled(): LiveData<Boolean> = crashReportsEnabled
    fun batteryOptimizationEnabled(): LiveData<Boolean> = batteryOptimizationEnabled
    fun powerSaveEnabled(): LiveData<Boolean> = powerSaveEnabled

    /** Reads the stored values: the e-mail of the sign-in and the two stored switches. */
    fun load() {
        userEmail.value = sessionStore.getString(R.string.user_email, "")
        wifiOnly.value = sessionStore.getBoolean(R.string.pref_wifi_only, false)
        crashReportsVisible.value = true
        crashReportsEnabled.value = sessionStore.isCrashlyticsEnabled()
    }

    /** Re-reads the device's state: tracking, battery optimisation and power-save mode. */
    fun refresh() {
        refreshTrackerState()
        batteryOptimizationEnabled.value = optimizationSettings.isBatteryWarningNeeded()
        powerSaveEnabled.value = optimizationSettings.isPowerSaveModeEnabled()
    }

    /** Whether the tracker has tracking on, as the tracker itself tells. */
    fun refreshTrackerState() {
        trackingEnabled.value = SolvaRen.getInstance()?.isActive() == true
    }

    /** Starts tracking, asking for location settings and permissions first where needed. */
    fun startTracking(activity: Activity) = trackingCallback.startTrackingWithPermissions(activity)

    fun stopTracking() = trackingCallback.stopTracking()

    /** Posted on the poster's thread; the value reaches the switch on the main thread. */
    @Subscribe
    fun onTrackingStateChanged(event: TrackingStateChangedEvent) {
        trackingEnabled.postValue(event.isTracking)
    }

    fun setWifiOnly(enabled: Boolean) {
        sessionStore.putBoolean(R.string.pref_wifi_only, enabled)
        trackingCallback.setWifiOnly(enabled)
        wifiOnly.value = enabled
    }

    /** Stored where the app reads it at launch (SessionStore.isCrashlyticsEnabled). */
    fun setCrashReportsEnabled(enabled: Boolean) {
        sessionStore.putBoolean(R.string.pref_crash_reports_enabled, enabled)
        crashReportsEnabled.value = enabled
    }

    /** Signs out: the account manager stops tracking, clears the push token and the session. */
    fun logout() = accountManager.logout()

    fun feedbackSubject(): String = resources.getString(R.string.feedback)

    /** The device and app details that help support, as the app tells the backend. */
    fun feedbackBody(): String = deviceInfo.userAgent

    override fun onCleared() {
        sessionStorage.unregister(this)
    }
}
