package de.solvaren.solvaren.worker.token

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.di.ComponentHolder
import devicetoken.DeviceTokenManager
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import storage.SessionStore

/**
 * Tells the backend the device's push token (KEY_REGISTER true: the stored token; false: none, as
 * PushTokenRegistrar.clearDeviceToken asks, for the session of KEY_AUTHORIZATION where given). A
 * call that got no answer, or a server error, is retried as WorkManager does; one the backend
 * refused (4xx, e.g. 401 for a deleted user) is not.
 */
class DeviceTokenWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    @Inject
    lateinit var deviceTokenManager: DeviceTokenManager

    @Inject
    lateinit var sessionStore: SessionStore

    override fun doWork(): Result {
        ComponentHolder.component().inject(this)
        // Without a session the backend can't be told.
        val authorization = inputData.getString(KEY_AUTHORIZATION) ?: sessionStore.getAccessTokenResponse()?.auth
            ?: return Result.success()
        val token = if (inputData.getBoolean(KEY_REGISTER, true)) sessionStore.getDeviceToken().orEmpty() else ""
        val sent = runBlocking { deviceTokenManager.registerDeviceToken(token, authorization) }
        val refused = ((sent as? app.network.Result.Error)?.exception?.exception as? HttpException)?.code() in 400..499
        return if (sent.isSuccess) Result.success() else if (refused) Result.failure() else Result.retry()
    }

    companion object {
        const val KEY_REGISTER = "register"
        const val KEY_AUTHORIZATION = "authorization"
    }
}
