package devicetokenwork

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.solvaren.solvaren.worker.token.DeviceTokenWorker

/**
 * Registers the device's push token with the server (or unregisters it, for the session whose
 * [authorization][DeviceTokenWorker.KEY_AUTHORIZATION] is given, as sign-out clears it before the work
 * runs) through WorkManager; a newer request replaces one still waiting, and a call that got no
 * answer (no network included) is retried.
 */
class DeviceTokenWorkManager(private val workManager: WorkManager) {

    fun register() = enqueue(true, null)

    fun unregister(authorization: String?) = enqueue(false, authorization)

    private fun enqueue(register: Boolean, authorization: String?) {
        val request = OneTimeWorkRequest.Builder(DeviceTokenWorker::class.java)
            .setInputData(Data.Builder().putBoolean(DeviceTokenWorker.KEY_REGISTER, register)
                .putString(DeviceTokenWorker.KEY_AUTHORIZATION, authorization).build())
            .build()
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    private companion object {
        const val WORK_NAME = "device_token"
    }
}
