/*
 * Assigns a PushNotificationService's two injected fields, pushTokenRegistrar and
 * notificationServiceManager, with one static setter each; the setters are independent, can run in
 * any order and only replace their own field.
 */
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

    public static void setNotificationServiceManager(PushNotificationService instance, NotificationServiceManager notificationServiceManager) {
        instance.notificationServiceManager = notificationServiceManager;
    }
}
