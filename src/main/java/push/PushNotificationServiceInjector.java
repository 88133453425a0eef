package push;

import app.tracking.NotificationServiceManager;
import app.tracking.PushTokenRegistrar;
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

    public static void setNotificationChannelManager(PushNotificationService instance, NotificationServiceManager notificationChannelManager) {
        instance.notificationChannelManager = notificationChannelManager;
    }
}
