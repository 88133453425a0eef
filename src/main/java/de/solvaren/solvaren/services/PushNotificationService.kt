package de.solvaren.solvaren.services

import app.di.ComponentHolder
import app.tracking.NotificationServiceManager
import app.tracking.PushTokenRegistrar
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

/**
 * Receives push messages and new device tokens: a new token goes to the registrar (which has the
 * backend told once signed in), a message is shown as a notification.
 */
class PushNotificationService : FirebaseMessagingService() {
    @Inject
    lateinit var pushTokenRegistrar: PushTokenRegistrar

    @Inject
    lateinit var notificationServiceManager: NotificationServiceManager

    override fun onCreate() {
        super.onCreate()
        ComponentHolder.component().inject(this)
    }

    override fun onNewToken(token: String) {
        pushTokenRegistrar.updateToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        notificationServiceManager.showPushNotification(
            notification?.title ?: message.data["title"],
            notification?.body ?: message.data["body"],
        )
    }
}
