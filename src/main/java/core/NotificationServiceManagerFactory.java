/*
 * Dagger factory for NotificationServiceManager. create() stores three providers, and each get()
 * asks every one of them once, in constructor order, then passes the results to newInstance. No
 * instance is cached, so two get() calls give two managers.
 */
package core;

import android.app.Application;
import android.app.NotificationManager;
import app.tracking.DeviceInfo;
import app.tracking.NotificationServiceManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NotificationServiceManager on every get() from the providers it was created with.
 */
public final class NotificationServiceManagerFactory implements Factory<NotificationServiceManager> {
    private final Provider<Application> applicationProvider;
    private final Provider<NotificationManager> notificationManagerProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;

    /**
     * Private so that instances come only from create(); the providers are kept as given and are
     * not called until get().
     */
    private NotificationServiceManagerFactory(Provider<Application> applicationProvider, Provider<NotificationManager> notificationManagerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.applicationProvider = applicationProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static NotificationServiceManagerFactory create(Provider<Application> applicationProvider, Provider<NotificationManager> notificationManagerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        return new NotificationServiceManagerFactory(applicationProvider, notificationManagerProvider, deviceInfoProvider);
    }

    /**
     * Builds a manager from ready objects without any provider; the arguments go straight to the
     * constructor in the same order.
     */
    public static NotificationServiceManager newInstance(Application application, NotificationManager notificationManager, DeviceInfo deviceInfo) {
        return new NotificationServiceManager(application, notificationManager, deviceInfo);
    }

    @Override
    public NotificationServiceManager get() {
        return newInstance(applicationProvider.get(), notificationManagerProvider.get(), deviceInfoProvider.get());
    }
}
