/*
 * Enqueues a single upload under a fixed unique name. REPLACE drops any pending request for the
 * new one, so repeated calls leave one job, built with the current Wi-Fi-only constraint.
 */
package transmission

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import session.Session

/**
 * Uploads the queued batches once (on stop and on standby).
 */
class OnDemandTransmitterWorkManager(private val context: Context, private val session: Session) {

    fun transmit() {
        val request = OneTimeWorkRequest.Builder(UploadWorker::class.java)
            .setConstraints(UploadWorker.constraints(session))
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    private companion object {
        const val WORK_NAME = "solvaren_upload"
    }
}
