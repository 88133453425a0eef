/*
 * Enqueues and cancels a once-a-day UnconfirmedDaysWorker under one unique work name, so schedule
 * and cancel act on the same job.
 */
package app.work

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules (and cancels) the daily reminder about days still to be confirmed.
 */
class UnconfirmedDaysWorkManager(private val workManager: WorkManager) {

    fun schedule() {
        val request = PeriodicWorkRequest.Builder(UnconfirmedDaysWorker::class.java, 1, TimeUnit.DAYS).build()
        // KEEP leaves an already queued job untouched, so calling schedule again does not restart
        // its one-day period.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    fun cancel() {
        workManager.cancelUniqueWork(WORK_NAME)
    }

    private companion object {
        const val WORK_NAME = "unconfirmed_days_reminder"
    }
}
