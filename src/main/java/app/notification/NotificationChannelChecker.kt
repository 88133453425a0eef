/*
 * Checks that a notification's channel is registered with the NotificationManager, throwing
 * IllegalStateException if not, and exposes TrackingService.NOTIFICATION_ID as tag.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import service.TrackingService
import v4.BuildManager

class NotificationChannelChecker(
        private val notificationManager: NotificationManager,
        private val buildManager: BuildManager) {

    fun checkChannel(notification: Notification) {

        // When isEnabled is false the check is skipped, so unregistered channels pass.
        if (!buildManager.isEnabled()) {
            return
        }

        val channelId = notification.channelId

        // A null lookup means the channel id is unregistered.
        if (notificationManager.getNotificationChannel(notification.channelId) == null) {
            val message = String.format("Notification channel '%s' must be created first.", channelId)
            throw IllegalStateException(message)
        }
    }

    /**
     * Read from TrackingService on each access.
     */
    val tag: Int
        get() {
            return TrackingService.NOTIFICATION_ID
        }
}
