/*
 * Creates the app's notification channels on demand and builds the tracker's foreground
 * notification and the tracking alerts. Every public path runs createChannels before building, so
 * on Android 8 and later each channel exists before anything is posted to it. The tracking
 * notification is ongoing, goes on the low-importance channel, and is returned for the caller to
 * post. Alerts are posted here on the default-importance alerts channel, keyed by their
 * NotificationType id. A second alert of one type therefore replaces the first, and
 * cancelNotification removes it.
 */
package app.tracking

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import at.klimaticket.logbuch.R

/**
 * Builds the tracking notification (shown by the tracker's foreground service) and shows or
 * cancels the app's notifications about tracking, creating their channels first.
 */
class NotificationServiceManager(
    private val application: Application,
    private val notificationManager: NotificationManager,
    private val buildManager: DeviceInfo,
) {

    fun createTrackingNotification(): Notification {
        createChannels()
        return builder(
            CHANNEL_TRACKING,
            application.getString(R.string.notification_tracking_title),
            application.getString(R.string.notification_tracking_text),
        )
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setOngoing(true)
            .build()
    }

    /**
     * Cancelling a type that is not showing has no effect.
     */
    fun cancelNotification(type: NotificationType) = notificationManager.cancel(type.id)

    fun showMissingPermissionNotification() = show(
        NotificationType.MISSING_REQUIRED_PERMISSION,
        R.string.notification_missing_permission_title,
        R.string.notification_missing_permission_text,
    )

    fun showLocationDeactivatedNotification() = show(
        NotificationType.LOCATION_DEACTIVATED,
        R.string.notification_location_deactivated_title,
        R.string.notification_location_deactivated_text,
    )

    fun showTrackingExpiredNotification() = show(
        NotificationType.TRACKING_EXPIRED,
        R.string.notification_tracking_expired_title,
        R.string.notification_tracking_expired_text,
    )

    fun showPowerSaveModeNotification() = show(
        NotificationType.POWER_SAVE_MODE_ENABLED,
        R.string.notification_power_save_mode_title,
        R.string.notification_power_save_mode_text,
    )

    /**
     * count both selects the plural form and fills the string's placeholder.
     */
    fun showUnconfirmedDaysNotification(count: Int) = show(
        NotificationType.UNCONFIRMED_DAYS,
        application.getString(R.string.notification_unconfirmed_days_title),
        application.resources.getQuantityString(R.plurals.notification_unconfirmed_days_text, count, count),
    )

    /** A message pushed by the server; without a title the app's name stands. */
    fun showPushNotification(title: String?, body: String?) = show(
        NotificationType.PUSH_MESSAGE,
        title ?: application.getString(R.string.app_name),
        body.orEmpty(),
    )

    /**
     * Resolves both string resources, then posts through the string overload.
     */
    private fun show(type: NotificationType, @StringRes title: Int, @StringRes text: Int) =
        show(type, application.getString(title), application.getString(text))

    /**
     * Alerts auto-cancel, so tapping one opens the app and removes it.
     */
    private fun show(type: NotificationType, title: String, text: String) {
        createChannels()
        notificationManager.notify(
            type.id,
            builder(CHANNEL_ALERTS, title, text)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setAutoCancel(true)
                .build(),
        )
    }

    /**
     * Shared base for both channels. The text is set both as the collapsed line and as
     * BigTextStyle, so a long message shows in full when the notification is expanded.
     */
    private fun builder(channel: String, title: String, text: String): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(application, channel)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
        // Tapping a notification opens the app.
        application.packageManager.getLaunchIntentForPackage(application.packageName)?.let {
            // Every notification uses request code 0 with the same launch intent, so they all
            // resolve to one matching PendingIntent. Android 12 and later require a mutability
            // flag, here immutable. Without a launch intent no content intent is set, and tapping
            // does nothing.
            builder.setContentIntent(PendingIntent.getActivity(application, 0, it, PendingIntent.FLAG_IMMUTABLE))
        }
        return builder
    }

    private fun createChannels() {
        // Channels exist only from Android 8; on older versions NotificationCompat ignores the
        // channel id.
        if (!buildManager.isOreoOrLater) return
        // Creating a channel whose id already exists keeps the user's settings for it and only
        // refreshes its name, so calling this before every notification is harmless.
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_TRACKING, application.getString(R.string.notification_channel_tracking), NotificationManager.IMPORTANCE_LOW),
        )
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ALERTS, application.getString(R.string.notification_channel_alerts), NotificationManager.IMPORTANCE_DEFAULT),
        )
    }

    private companion object {
        /**
         * Channel ids key the user's per-channel settings; changing one creates a separate
         * channel.
         */
        const val CHANNEL_TRACKING = "tracking"
        const val CHANNEL_ALERTS = "tracking_alerts"
    }
}
