package de.solvaren.solvaren.worker.days

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.di.ComponentHolder
import app.network.Result.Success
import app.tracking.NotificationServiceManager
import at.klimaticket.logbuch.R
import days.UnconfirmedDaysRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import storage.SessionStore

/**
 * Reminds of unconfirmed days: fetches the user's days, stores how many still have unconfirmed
 * items (as the storyline does) and shows the reminder while there are any. A failed call is
 * retried as WorkManager does.
 */
class UnconfirmedDaysWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var notificationServiceManager: NotificationServiceManager

    @Inject
    lateinit var unconfirmedDaysRepository: UnconfirmedDaysRepository

    override fun doWork(): Result {
        ComponentHolder.component().inject(this)
        val days = runBlocking { unconfirmedDaysRepository.fetchDays() }
        if (days !is Success) return Result.retry()
        val count = days.value.days.count { it.hasUnconfirmedStorylineItems }
        sessionStore.setInt(R.string.pref_unconfirmed_days_count, count)
        if (count > 0) notificationServiceManager.showUnconfirmedDaysNotification(count)
        return Result.success()
    }
}
