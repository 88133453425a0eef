/*
 * Dagger factory for TrackingCallback, whose constructor takes nine collaborators: the
 * application, a SessionStore and a SessionStorage, the unconfirmed-days work manager, the
 * SolvaRenProxy, device info, the notification service manager, the Wi-Fi receiver manager and the
 * permission manager. create() keeps one provider per collaborator. Each get() calls all nine
 * providers once and passes their results to newInstance, which calls the constructor. No instance
 * is cached, so every get() yields a new callback.
 */
package core;

import android.app.Application;
import app.permission.PermissionManager;
import app.solvaren.SolvaRenProxy;
import app.tracking.DeviceInfo;
import app.tracking.NotificationServiceManager;
import app.tracking.TrackingCallback;
import app.tracking.WifiEnabledReceiverManager;
import app.work.UnconfirmedDaysWorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStorage;
import storage.SessionStore;

/**
 * Builds a new TrackingCallback on every get() from the providers it was created with.
 */
public final class TrackingCallbackFactory implements Factory<TrackingCallback> {
    /**
     * One provider per constructor parameter, declared in the constructor's order; each is called
     * only inside get().
     */
    private final Provider<Application> applicationProvider;
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<SessionStorage> sessionStorageProvider;
    private final Provider<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider;
    private final Provider<SolvaRenProxy> solvaRenProxyProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<NotificationServiceManager> notificationServiceManagerProvider;
    private final Provider<WifiEnabledReceiverManager> wifiEnabledReceiverManagerProvider;
    private final Provider<PermissionManager> permissionManagerProvider;

    /**
     * Private so that the only way in is create(); it stores the providers without calling them.
     */
    private TrackingCallbackFactory(Provider<Application> applicationProvider, Provider<SessionStore> sessionStoreProvider, Provider<SessionStorage> sessionStorageProvider, Provider<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider, Provider<SolvaRenProxy> solvaRenProxyProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<NotificationServiceManager> notificationServiceManagerProvider, Provider<WifiEnabledReceiverManager> wifiEnabledReceiverManagerProvider, Provider<PermissionManager> permissionManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.sessionStorageProvider = sessionStorageProvider;
        this.unconfirmedDaysWorkManagerProvider = unconfirmedDaysWorkManagerProvider;
        this.solvaRenProxyProvider = solvaRenProxyProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.notificationServiceManagerProvider = notificationServiceManagerProvider;
        this.wifiEnabledReceiverManagerProvider = wifiEnabledReceiverManagerProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    /**
     * Static entry used to wire the factory. It only wraps the nine providers, in the same order
     * in which newInstance takes its arguments.
     */
    public static TrackingCallbackFactory create(Provider<Application> applicationProvider, Provider<SessionStore> sessionStoreProvider, Provider<SessionStorage> sessionStorageProvider, Provider<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider, Provider<SolvaRenProxy> solvaRenProxyProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<NotificationServiceManager> notificationServiceManagerProvider, Provider<WifiEnabledReceiverManager> wifiEnabledReceiverManagerProvider, Provider<PermissionManager> permissionManagerProvider) {
        return new TrackingCallbackFactory(applicationProvider, sessionStoreProvider, sessionStorageProvider, unconfirmedDaysWorkManagerProvider, solvaRenProxyProvider, deviceInfoProvider, notificationServiceManagerProvider, wifiEnabledReceiverManagerProvider, permissionManagerProvider);
    }

    /**
     * Builds a callback directly from ready objects, bypassing the providers. get() delegates
     * here, so the constructor call lives in one place.
     */
    public static TrackingCallback newInstance(Application application, SessionStore sessionStore, SessionStorage sessionStorage, UnconfirmedDaysWorkManager unconfirmedDaysWorkManager, SolvaRenProxy solvaRenProxy, DeviceInfo deviceInfo, NotificationServiceManager notificationServiceManager, WifiEnabledReceiverManager wifiEnabledReceiverManager, PermissionManager permissionManager) {
        return new TrackingCallback(application, sessionStore, sessionStorage, unconfirmedDaysWorkManager, solvaRenProxy, deviceInfo, notificationServiceManager, wifiEnabledReceiverManager, permissionManager);
    }

    @Override
    public TrackingCallback get() {
        // Each provider's get() runs once per call, in parameter order. A provider that throws
        // stops the build before the constructor runs.
        return newInstance(applicationProvider.get(), sessionStoreProvider.get(), sessionStorageProvider.get(), unconfirmedDaysWorkManagerProvider.get(), solvaRenProxyProvider.get(), deviceInfoProvider.get(), notificationServiceManagerProvider.get(), wifiEnabledReceiverManagerProvider.get(), permissionManagerProvider.get());
    }
}
