/*
 * A Dagger factory for HomeViewModel: create keeps nine providers, one per constructor argument,
 * and each get() takes a value from every provider and passes them to newInstance in the
 * constructor's order. No instance is kept, so each call yields a new view model; whether the
 * collaborators are shared between view models is up to the providers.
 */
package home;

import account.AccountManager;
import app.permission.PermissionManager;
import app.tracking.BatteryOptimizationSettings;
import app.tracking.DeviceInfo;
import app.tracking.NotificationServiceManager;
import app.tracking.PushTokenRegistrar;
import app.tracking.TrackingCallback;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStorage;
import storage.SessionStore;

/**
 * Builds a new HomeViewModel on every get() from the providers it was created with.
 */
public final class HomeViewModelFactory implements Factory<HomeViewModel> {
    /**
     * One provider per constructor parameter; all nine types differ, so an argument passed in the
     * wrong place fails to compile.
     */
    private final Provider<TrackingCallback> trackingCallbackProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<BatteryOptimizationSettings> optimizationSettingsProvider;
    private final Provider<SessionStorage> sessionStorageProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<PushTokenRegistrar> pushTokenRegistrarProvider;
    private final Provider<NotificationServiceManager> notificationServiceManagerProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    /**
     * Private; create is the single entry point that calls it.
     */
    private HomeViewModelFactory(Provider<TrackingCallback> trackingCallbackProvider, Provider<PermissionManager> permissionManagerProvider, Provider<BatteryOptimizationSettings> optimizationSettingsProvider, Provider<SessionStorage> sessionStorageProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<AccountManager> accountManagerProvider, Provider<PushTokenRegistrar> pushTokenRegistrarProvider, Provider<NotificationServiceManager> notificationServiceManagerProvider, Provider<SessionStore> sessionStoreProvider) {
        this.trackingCallbackProvider = trackingCallbackProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.optimizationSettingsProvider = optimizationSettingsProvider;
        this.sessionStorageProvider = sessionStorageProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.pushTokenRegistrarProvider = pushTokenRegistrarProvider;
        this.notificationServiceManagerProvider = notificationServiceManagerProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * Stores the providers without calling them, so nothing is built until get().
     */
    public static HomeViewModelFactory create(Provider<TrackingCallback> trackingCallbackProvider, Provider<PermissionManager> permissionManagerProvider, Provider<BatteryOptimizationSettings> optimizationSettingsProvider, Provider<SessionStorage> sessionStorageProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<AccountManager> accountManagerProvider, Provider<PushTokenRegistrar> pushTokenRegistrarProvider, Provider<NotificationServiceManager> notificationServiceManagerProvider, Provider<SessionStore> sessionStoreProvider) {
        return new HomeViewModelFactory(trackingCallbackProvider, permissionManagerProvider, optimizationSettingsProvider, sessionStorageProvider, deviceInfoProvider, accountManagerProvider, pushTokenRegistrarProvider, notificationServiceManagerProvider, sessionStoreProvider);
    }

    /**
     * Builds the view model from values the caller already has, without any provider.
     */
    public static HomeViewModel newInstance(TrackingCallback trackingCallback, PermissionManager permissionManager, BatteryOptimizationSettings optimizationSettings, SessionStorage sessionStorage, DeviceInfo deviceInfo, AccountManager accountManager, PushTokenRegistrar pushTokenRegistrar, NotificationServiceManager notificationServiceManager, SessionStore sessionStore) {
        return new HomeViewModel(trackingCallback, permissionManager, optimizationSettings, sessionStorage, deviceInfo, accountManager, pushTokenRegistrar, notificationServiceManager, sessionStore);
    }

    @Override
    public HomeViewModel get() {
        // Calls the nine providers left to right in argument order, then hands the results to
        // newInstance; a provider that throws stops the build before the view model exists.
        return newInstance(trackingCallbackProvider.get(), permissionManagerProvider.get(), optimizationSettingsProvider.get(), sessionStorageProvider.get(), deviceInfoProvider.get(), accountManagerProvider.get(), pushTokenRegistrarProvider.get(), notificationServiceManagerProvider.get(), sessionStoreProvider.get());
    }
}
