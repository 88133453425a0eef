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
public final class TrackingServiceFactory implements Factory<TrackingCallback> {
    private final Provider<Application> applicationProvider;
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<SessionStorage> sessionStorageProvider;
    private final Provider<UnconfirmedDaysWorkManager> unconfirmedDaysSchedulerProvider;
    private final Provider<SolvaRenProxy> appConfigStoreProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<NotificationServiceManager> notificationChannelManagerProvider;
    private final Provider<WifiEnabledReceiverManager> wifiManagerWrapperProvider;
    private final Provider<PermissionManager> permissionManagerProvider;

    private TrackingServiceFactory(Provider<Application> applicationProvider, Provider<SessionStore> sessionStoreProvider, Provider<SessionStorage> sessionStorageProvider, Provider<UnconfirmedDaysWorkManager> unconfirmedDaysSchedulerProvider, Provider<SolvaRenProxy> appConfigStoreProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<NotificationServiceManager> notificationChannelManagerProvider, Provider<WifiEnabledReceiverManager> wifiManagerWrapperProvider, Provider<PermissionManager> permissionManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.sessionStorageProvider = sessionStorageProvider;
        this.unconfirmedDaysSchedulerProvider = unconfirmedDaysSchedulerProvider;
        this.appConfigStoreProvider = appConfigStoreProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.notificationChannelManagerProvider = notificationChannelManagerProvider;
        this.wifiManagerWrapperProvider = wifiManagerWrapperProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    public static TrackingServiceFactory create(Provider<Application> applicationProvider, Provider<SessionStore> sessionStoreProvider, Provider<SessionStorage> sessionStorageProvider, Provider<UnconfirmedDaysWorkManager> unconfirmedDaysSchedulerProvider, Provider<SolvaRenProxy> appConfigStoreProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<NotificationServiceManager> notificationChannelManagerProvider, Provider<WifiEnabledReceiverManager> wifiManagerWrapperProvider, Provider<PermissionManager> permissionManagerProvider) {
        return new TrackingServiceFactory(applicationProvider, sessionStoreProvider, sessionStorageProvider, unconfirmedDaysSchedulerProvider, appConfigStoreProvider, deviceInfoProvider, notificationChannelManagerProvider, wifiManagerWrapperProvider, permissionManagerProvider);
    }

    public static TrackingCallback newInstance(Application application, SessionStore sessionStore, SessionStorage sessionStorage, UnconfirmedDaysWorkManager unconfirmedDaysScheduler, SolvaRenProxy appConfigStore, DeviceInfo deviceInfo, NotificationServiceManager notificationChannelManager, WifiEnabledReceiverManager wifiManagerWrapper, PermissionManager permissionManager) {
        return new TrackingCallback(application, sessionStore, sessionStorage, unconfirmedDaysScheduler, appConfigStore, deviceInfo, notificationChannelManager, wifiManagerWrapper, permissionManager);
    }

    @Override
    public TrackingCallback get() {
        return newInstance(applicationProvider.get(), sessionStoreProvider.get(), sessionStorageProvider.get(), unconfirmedDaysSchedulerProvider.get(), appConfigStoreProvider.get(), deviceInfoProvider.get(), notificationChannelManagerProvider.get(), wifiManagerWrapperProvider.get(), permissionManagerProvider.get());
    }
}
