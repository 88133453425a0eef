package service

import android.app.Application
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import session.Session
import tracker.NotificationController

/**
 * Keeps the tracker's foreground service in step with the state: [start] runs it with the app's
 * notification while tracking records and stops it otherwise; [launch] runs it with the given
 * notification.
 */
class ForegroundServiceLauncher(
    private val application: Application,
    private val session: Session,
    private val notificationController: NotificationController
) {
    fun start() {
        if (session.state.isRecording()) {
            launch(notificationController.requireNotification())
        } else {
            TrackingService.notification = null
            application.stopService(Intent(application, TrackingService::class.java))
        }
    }

    fun launch(notification: Notification) {
        TrackingService.notification = notification
        ContextCompat.startForegroundService(application, Intent(application, TrackingService::class.java))
    }
}

/**
 * The foreground service that keeps the process tracking, showing the app's notification.
 */
class TrackingService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = notification ?: return START_NOT_STICKY.also { stopSelf() }
        startForeground(NOTIFICATION_ID, notification)
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** The id of the tracking notification (the channel checker's tag). */
        const val NOTIFICATION_ID = 668466824

        @Volatile
        var notification: Notification? = null
    }
}
