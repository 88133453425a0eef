// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package de.solvaren.solvaren.worker.token

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import devicetoken.DeviceTokenManager
import javax.inject.Inject
import storage.SessionStore

/**
 * Registers the device token with the backend. Its @Inject fields are set by the DI graph.
 */
class DeviceTokenWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    @Inject
    lateinit var deviceTokenManager: DeviceTokenManager

    @Inject
    lateinit var sessionStore: SessionStore

    override fun doWork(): Result = Result.success()

    companion object {
        const val KEY_REGISTER = "register"
    }
}
