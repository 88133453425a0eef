package app.tracking

import app.push.DeviceTokenWorkManager
import app.session.SessionStore
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

class PushTokenRegistrar(
    private val firebaseMessaging: FirebaseMessaging,
    private val deviceTokenWorkManager: DeviceTokenWorkManager,
    private val session: SessionStore,
) {

    /**
     * Invoked when a new token is created or fetched
     *
     * @param token The token
     */
    fun updateToken(token: String) {
        // The token is stored and registration scheduled only when logged in and the token differs
        // from the stored one. A repeated token does nothing, and while logged out the token is
        // neither stored nor registered.
        if (isLoggedIn() && token != session.getDeviceToken()) {
            session.setDeviceToken(token)
            deviceTokenWorkManager.register()
        }
    }

    /**
     * Registers the FCM device token for push notifications. If there is no
     * session, the registration is skipped.
     */
    fun registerDeviceToken() {
        if (!isLoggedIn()) {
            return
        }

        firebaseMessaging.setAutoInitEnabled(true)
        firebaseMessaging.token.addOnCompleteListener { task -> onTokenFetched(task) }
    }

    /**
     * Unregisters the FCM device token from push notifications. This results in
     * the device no longer receiving push notifications of any kind.
     */
    fun clearDeviceToken() {
        firebaseMessaging.setAutoInitEnabled(false)
        deviceTokenWorkManager.unregister(session.getAccessTokenResponse()?.auth)
        firebaseMessaging.deleteToken()
        // The stored token is reset to empty so that any token received after the next login
        // differs from it and gets registered again.
        session.setDeviceToken("")
    }

    /**
     * Counts as logged in only when the stored access token response carries a non-null auth.
     */
    private fun isLoggedIn(): Boolean = session.getAccessTokenResponse()?.auth != null

    private fun onTokenFetched(task: Task<String>) {
        // When this check fails, the stored token is left unchanged.
        if (!task.isSuccessful) {
            timber.log.Timber.w(
                "Fetching FCM registration token failed",
                task.exception,
            )
            return
        }

        updateToken(task.result)
    }
}
