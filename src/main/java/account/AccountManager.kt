package account

import android.net.Uri
import app.network.Result
import app.tracking.DeviceInfo
import app.tracking.NotificationServiceManager
import app.tracking.NotificationType
import app.tracking.PushTokenRegistrar
import app.tracking.TrackingCallback
import at.klimaticket.logbuch.R
import core.WebBrowserManager
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.ActivationToken
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import de.solvaren.solvaren.network.models.user.UserResponse
import devicetoken.DeviceTokenManager
import storage.SessionStore

/**
 * The user's account: signing in (with credentials or an activation link), signing out and
 * deleting the account, which also end the user's tracking, push registration and notifications,
 * and the account's app configuration and tracking validity.
 */
class AccountManager(
    private val deviceTokenManager: DeviceTokenManager,
    private val trackingCallback: TrackingCallback,
    private val notificationServiceManager: NotificationServiceManager,
    private val webBrowserManager: WebBrowserManager,
    private val pushTokenRegistrar: PushTokenRegistrar,
    private val deviceInfo: DeviceInfo,
    private val session: SessionStore,
) {

    suspend fun loginWithCredentials(credentials: UserCredentials): Result<AccessTokenResponse> =
        deviceTokenManager.requestAccessToken(credentials)

    /**
     * Signs in with an activation link; its token is the query parameter "token", else the last
     * path segment. A link without either gives the unknown error.
     */
    suspend fun loginWithUri(uri: Uri): Result<AccessTokenResponse> {
        val token = uri.getQueryParameter("token") ?: uri.lastPathSegment
            ?: return Result.Error(ApiException(IllegalArgumentException("No activation token in $uri")))
        return deviceTokenManager.activateAccount(ActivationToken(token))
    }

    /**
     * Registers the device's push token for the user just signed in, as the app's start does.
     */
    fun registerDeviceToken() {
        if (deviceInfo.isDeviceTokenSupported()) {
            pushTokenRegistrar.registerDeviceToken()
        }
    }

    /**
     * Runs [action] once the tracker is ready and the previous user's data is gone (see [logout]).
     */
    fun runAfterReset(action: () -> Unit) {
        trackingCallback.runWhenReady {
            logout()
            action()
        }
    }

    /**
     * Ends the session on this device: stops tracking, unregisters the push token, removes the
     * user's notifications and everything stored for the user.
     */
    fun logout() {
        trackingCallback.stopTracking()
        if (deviceInfo.isDeviceTokenSupported()) {
            pushTokenRegistrar.clearDeviceToken()
        }
        NotificationType.values().forEach { notificationServiceManager.cancelNotification(it) }
        session.clear()
    }

    /**
     * Deletes the user on the backend; once it is gone, signs out as [logout] does.
     */
    suspend fun deleteAccount(): Result<UserResponse> =
        deviceTokenManager.deleteUser().also { if (it.isSuccess) logout() }

    suspend fun loadAppConfigurations(): Result<AppConfigurationsResponse> =
        deviceTokenManager.fetchAppConfigurations()

    /**
     * Fetches the user's tracking validity and stores it, where TrackingCallback.isTrackingValid
     * reads it.
     */
    suspend fun refreshTrackingValidity(): Result<TrackingValidityResponse> =
        deviceTokenManager.fetchTrackingValidity().also {
            if (it is Result.Success) {
                session.put(R.string.io_trackingvalidity, it.value, TrackingValidityResponse::class.java)
            }
        }
}
