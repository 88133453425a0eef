package transmission

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import session.Session
import java.util.concurrent.TimeUnit

/**
 * Uploads the queued batches periodically (every [INTERVAL_MINUTES] minutes) through WorkManager.
 */
class EventBatchTransmitter(private val context: Context, private val session: Session) {

    fun start() {
        val request = PeriodicWorkRequest.Builder(UploadWorker::class.java, INTERVAL_MINUTES, TimeUnit.MINUTES)
            .setConstraints(UploadWorker.constraints(session))
            .build()
        // Updated in place (its schedule kept), so a changed Wi-Fi-only choice reaches it.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    private companion object {
        const val WORK_NAME = "solvaren_periodic_upload"
        const val INTERVAL_MINUTES = 15L
    }
}
