// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package de.solvaren.solvaren.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.tracking.PushTokenRegistrar
import core.NotificationChannelManager
import javax.inject.Inject

/**
 * Receives push messages and new device tokens. Its @Inject fields are set by the DI graph.
 */
class PushNotificationService : Service() {
    @Inject
    lateinit var pushTokenRegistrar: PushTokenRegistrar

    @Inject
    lateinit var notificationChannelManager: NotificationChannelManager

    override fun onBind(intent: Intent?): IBinder? = null
}
