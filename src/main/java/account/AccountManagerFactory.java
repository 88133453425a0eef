/*
 * Gives the DI graph a way to build AccountManager from seven providers. create() only stores
 * them, and nothing is asked of a provider until get() runs. get() then takes one value from each
 * provider and hands them to newInstance, which calls the constructor. newInstance also works
 * alone with ready-made objects and bypasses the providers. The factory keeps no state besides the
 * providers, so every get() builds from fresh provider calls.
 */
package account;

import app.tracking.DeviceInfo;
import app.tracking.NotificationServiceManager;
import app.tracking.PushTokenRegistrar;
import app.tracking.TrackingCallback;
import core.WebBrowserManager;
import dagger.internal.Factory;
import devicetoken.DeviceTokenManager;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new AccountManager on every get() from the providers it was created with.
 */
public final class AccountManagerFactory implements Factory<AccountManager> {
    /**
     * Each provider is called only inside get() and never at construction, so dependencies are
     * resolved once for each AccountManager built, not when the factory is made.
     */
    private final Provider<DeviceTokenManager> deviceTokenManagerProvider;
    private final Provider<TrackingCallback> trackingCallbackProvider;
    private final Provider<NotificationServiceManager> notificationServiceManagerProvider;
    private final Provider<WebBrowserManager> webBrowserManagerProvider;
    private final Provider<PushTokenRegistrar> pushTokenRegistrarProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    /**
     * Private, so instances come only from create(); it stores the providers as given, without
     * calling them.
     */
    private AccountManagerFactory(Provider<DeviceTokenManager> deviceTokenManagerProvider, Provider<TrackingCallback> trackingCallbackProvider, Provider<NotificationServiceManager> notificationServiceManagerProvider, Provider<WebBrowserManager> webBrowserManagerProvider, Provider<PushTokenRegistrar> pushTokenRegistrarProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SessionStore> sessionStoreProvider) {
        this.deviceTokenManagerProvider = deviceTokenManagerProvider;
        this.trackingCallbackProvider = trackingCallbackProvider;
        this.notificationServiceManagerProvider = notificationServiceManagerProvider;
        this.webBrowserManagerProvider = webBrowserManagerProvider;
        this.pushTokenRegistrarProvider = pushTokenRegistrarProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * Every parameter has a distinct provider type, so passing them out of order fails to compile
     * instead of wiring the wrong dependency.
     */
    public static AccountManagerFactory create(Provider<DeviceTokenManager> deviceTokenManagerProvider, Provider<TrackingCallback> trackingCallbackProvider, Provider<NotificationServiceManager> notificationServiceManagerProvider, Provider<WebBrowserManager> webBrowserManagerProvider, Provider<PushTokenRegistrar> pushTokenRegistrarProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SessionStore> sessionStoreProvider) {
        return new AccountManagerFactory(deviceTokenManagerProvider, trackingCallbackProvider, notificationServiceManagerProvider, webBrowserManagerProvider, pushTokenRegistrarProvider, deviceInfoProvider, sessionStoreProvider);
    }

    /**
     * Takes the arguments in the same order as the AccountManager constructor and calls it
     * directly; get() goes through here too, so both paths build the object one way.
     */
    public static AccountManager newInstance(DeviceTokenManager deviceTokenManager, TrackingCallback trackingCallback, NotificationServiceManager notificationServiceManager, WebBrowserManager webBrowserManager, PushTokenRegistrar pushTokenRegistrar, DeviceInfo deviceInfo, SessionStore sessionStore) {
        return new AccountManager(deviceTokenManager, trackingCallback, notificationServiceManager, webBrowserManager, pushTokenRegistrar, deviceInfo, sessionStore);
    }

    @Override
    public AccountManager get() {
        // Providers are called left to right in argument order: the device token manager first,
        // the session store last.
        return newInstance(deviceTokenManagerProvider.get(), trackingCallbackProvider.get(), notificationServiceManagerProvider.get(), webBrowserManagerProvider.get(), pushTokenRegistrarProvider.get(), deviceInfoProvider.get(), sessionStoreProvider.get());
    }
}
