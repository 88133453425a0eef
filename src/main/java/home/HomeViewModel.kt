package home

import account.AccountManager
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.TrackingStateChangedEvent
import app.network.Result
import app.permission.PermissionManager
import app.tracking.BatteryOptimizationSettings
import app.tracking.DeviceInfo
import app.tracking.NotificationServiceManager
import app.tracking.PushTokenRegistrar
import app.tracking.TrackingCallback
import at.klimaticket.logbuch.R
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsScreens
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import storage.SessionStorage
import storage.SessionStore

/**
 * View model of the home screen and, as app.shared.SharedViewModel, of its tabs: the screens the
 * app configuration enables, and the tracking state behind the tabs' banners (tracking off,
 * power-save mode, battery optimisation) with the settings their taps open.
 */
class HomeViewModel(
    private val trackingCallback: TrackingCallback,
    private val permissionManager: PermissionManager,
    private val optimizationSettings: BatteryOptimizationSettings,
    private val sessionStorage: SessionStorage,
    private val deviceInfo: DeviceInfo,
    private val accountManager: AccountManager,
    private val pushTokenRegistrar: PushTokenRegistrar,
    private val notificationServiceManager: NotificationServiceManager,
    private val sessionStore: SessionStore
) : ViewModel() {

    val screens = MutableLiveData<AppConfigurationsScreens?>()
    val trackingOff = MutableLiveData<Boolean>()
    val trackingInvalid = MutableLiveData<Boolean>()
    val powerSaveWarning = MutableLiveData<Boolean>()
    val batteryOptimizationWarning = MutableLiveData<Boolean>()

    /** The statistics tab's name of [trackingOff]. */
    val trackingState: LiveData<Boolean>
        get() = trackingOff

    /** Fetches which screens the app configuration enables into [screens]. */
    fun loadAppConfigurations() {
        viewModelScope.launch {
            val response = accountManager.loadAppConfigurations()
            if (response is Result.Success) screens.value = response.value.data.attributes.screens
        }
    }

    /** The days badge is set by the days tab (StorylineFragment) as its days load. */
    fun loadBadges() {}

    /** Follows the tracking state: every switch on or off posted on the app's bus refreshes it. */
    fun observeTrackingState() {
        sessionStorage.register(this)
        updateTrackingState()
    }

    /** Posted from any thread; the state is read again on the main thread. */
    @Subscribe
    fun onTrackingStateChanged(event: TrackingStateChangedEvent) {
        viewModelScope.launch { updateTrackingState() }
    }

    /** Refreshes the tracking validity from the backend, then the banners. */
    fun refreshData() {
        updateTrackingState()
        viewModelScope.launch {
            accountManager.refreshTrackingValidity()
            updateTrackingState()
        }
    }

    private fun updateTrackingState() {
        val valid = trackingCallback.isTrackingValid()
        trackingInvalid.value = !valid
        trackingOff.value = !valid || trackingCallback.isTrackerInterrupted() ||
            !permissionManager.isSolvaRenEnabled() || !permissionManager.isSolvaRenRunning()
        powerSaveWarning.value = optimizationSettings.isPowerSaveModeEnabled()
        batteryOptimizationWarning.value = optimizationSettings.isBatteryWarningNeeded()
    }

    /** The location settings (request 300) came back: tracking starts if everything is in place. */
    fun onResultReceived(activity: Activity) = trackingCallback.startTrackingWithPermissions(activity)

    /**
     * Right after a sign-in (AuthViewModel sets pref_start_tracker_after_login) tracking starts, once, as the settings
     * switch starts it, but only once the user's tracking validity is fetched: an ended one stops tracking instead.
     * Until the validity is known the start stays due.
     */
    fun startTrackingAfterLogin(activity: Activity) {
        if (!sessionStore.getBoolean(R.string.pref_start_tracker_after_login, false)) return
        viewModelScope.launch {
            if (accountManager.refreshTrackingValidity() !is Result.Success) return@launch
            sessionStore.putBoolean(R.string.pref_start_tracker_after_login, false)
            trackingCallback.startTrackingWithPermissions(activity)
        }
    }

    fun goTrackingOffSettings(activity: Activity) = trackingCallback.startTrackingWithPermissions(activity)

    fun enableTracking(activity: Activity) = goTrackingOffSettings(activity)

    fun goPowerSaveSettings(activity: Activity) = optimizationSettings.openBatterySaverSettings(activity)

    fun requestIgnoreBatteryOptimization(activity: Activity, view: View) =
        optimizationSettings.openBatteryOptimization(activity, view as ViewGroup)

    override fun onCleared() {
        sessionStorage.unregister(this)
    }
}
