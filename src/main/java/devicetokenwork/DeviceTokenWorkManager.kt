package devicetokenwork

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.solvaren.solvaren.worker.token.DeviceTokenWorker

/**
 * Registers the device's push token with the server (or unregisters it) through WorkManager, once
 * a network is there; a newer request replaces one still waiting.
 */
class DeviceTokenWorkManager(private val workManager: WorkManager) {

    fun register() = enqueue(true)

    fun unregister() = enqueue(false)

    private fun enqueue(register: Boolean) {
        val request = OneTimeWorkRequest.Builder(DeviceTokenWorker::class.java)
            .setInputData(Data.Builder().putBoolean(DeviceTokenWorker.KEY_REGISTER, register).build())
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    private companion object {
        const val WORK_NAME = "device_token"
    }
}
