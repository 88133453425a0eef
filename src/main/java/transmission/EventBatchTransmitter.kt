package transmission

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * Uploads the queued batches periodically (every [INTERVAL_MINUTES] minutes) through WorkManager.
 */
class EventBatchTransmitter(private val context: Context) {

    fun start() {
        val request = PeriodicWorkRequest.Builder(UploadWorker::class.java, INTERVAL_MINUTES, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    private companion object {
        const val WORK_NAME = "solvaren_periodic_upload"
        const val INTERVAL_MINUTES = 15L
    }
}
