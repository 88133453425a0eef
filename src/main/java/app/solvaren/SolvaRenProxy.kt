package app.solvaren

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import de.solvaren.tracker.SolvaRen
import modules.ServiceModule

/**
 * The app's way to the tracker SDK ([SolvaRen]); calls made before [initialize] that need the
 * tracker are dropped.
 */
class SolvaRenProxy(private val application: Application) {

    private val sdk: SolvaRen?
        get() = SolvaRen.getInstance()

    fun initialize(application: Application, notification: Notification, callback: SolvaRen.Callback) {
        // Batches go to the app's backend host.
        SolvaRen.initialize(application, notification, callback).setUploadUrl(ServiceModule().baseUrl(application) + UPLOAD_PATH)
    }

    fun setTrackingEnabled(enabled: Boolean) {
        sdk?.setTrackingEnabled(enabled)
    }

    fun setClientId(clientId: String) {
        sdk?.setUserId(clientId)
    }

    fun setUserToken(token: String) {
        sdk?.setUserToken(token)
    }

    fun setWifiOnly(wifiOnly: Boolean) {
        sdk?.setWifiOnly(wifiOnly)
    }

    fun start() {
        sdk?.start()
    }

    fun stop() {
        sdk?.stop()
    }

    fun runWhenReady(callback: () -> Unit) = SolvaRen.runWhenReady(callback)

    fun isReady(): Boolean = SolvaRen.isReady()

    /** The device's location service is on. */
    val isEnabled: Boolean
        get() = SolvaRen.isLocationEnabled(application)

    /** Every permission the tracker needs is granted. */
    val isRunning: Boolean
        get() = SolvaRen.hasRequiredPermissions(application)

    /** Opens the location settings, for the result [requestCode]. */
    fun openSettings(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)

    fun isBatteryOptimizationEnabled(): Boolean {
        val powerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager
        return !powerManager.isIgnoringBatteryOptimizations(application.packageName)
    }

    fun getSolvaRenId(): String = SolvaRen.VERSION

    private companion object {
        const val UPLOAD_PATH = "api/tracker/events"
    }
}
