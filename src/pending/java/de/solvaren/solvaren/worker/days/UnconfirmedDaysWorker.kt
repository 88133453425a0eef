// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package de.solvaren.solvaren.worker.days

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import core.NotificationChannelManager
import days.UnconfirmedDaysRepository
import javax.inject.Inject
import storage.SessionStore

/**
 * Reminds of unconfirmed days. Its @Inject fields are set by the DI graph.
 */
class UnconfirmedDaysWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var notificationChannelManager: NotificationChannelManager

    @Inject
    lateinit var unconfirmedDaysRepository: UnconfirmedDaysRepository

    override fun doWork(): Result = Result.success()
}
