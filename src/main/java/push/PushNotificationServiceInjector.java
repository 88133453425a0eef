package push;

import app.tracking.PushTokenRegistrar;
import core.NotificationChannelManager;
import de.solvaren.solvaren.services.PushNotificationService;

/**
 * Sets the injected fields of PushNotificationService.
 */
public final class PushNotificationServiceInjector {
    private PushNotificationServiceInjector() {
    }

    public static void setPushTokenRegistrar(PushNotificationService instance, PushTokenRegistrar pushTokenRegistrar) {
        instance.pushTokenRegistrar = pushTokenRegistrar;
    }

    public static void setNotificationChannelManager(PushNotificationService instance, NotificationChannelManager notificationChannelManager) {
        instance.notificationChannelManager = notificationChannelManager;
    }
}
