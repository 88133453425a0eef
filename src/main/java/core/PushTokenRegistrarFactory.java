/*
 * Dagger factory for PushTokenRegistrar. create() stores providers for FirebaseMessaging,
 * DeviceTokenWorkManager and SessionStore, and each get() calls each provider once and passes the
 * three results to newInstance. Nothing is cached here, so each get() returns a new registrar.
 */
package core;

import app.tracking.PushTokenRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import dagger.internal.Factory;
import devicetokenwork.DeviceTokenWorkManager;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new PushTokenRegistrar on every get() from the providers it was created with.
 */
public final class PushTokenRegistrarFactory implements Factory<PushTokenRegistrar> {
    private final Provider<FirebaseMessaging> firebaseMessagingProvider;
    private final Provider<DeviceTokenWorkManager> deviceTokenWorkManagerProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    /**
     * Private so construction goes through create(); no provider is called before get().
     */
    private PushTokenRegistrarFactory(Provider<FirebaseMessaging> firebaseMessagingProvider, Provider<DeviceTokenWorkManager> deviceTokenWorkManagerProvider, Provider<SessionStore> sessionStoreProvider) {
        this.firebaseMessagingProvider = firebaseMessagingProvider;
        this.deviceTokenWorkManagerProvider = deviceTokenWorkManagerProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static PushTokenRegistrarFactory create(Provider<FirebaseMessaging> firebaseMessagingProvider, Provider<DeviceTokenWorkManager> deviceTokenWorkManagerProvider, Provider<SessionStore> sessionStoreProvider) {
        return new PushTokenRegistrarFactory(firebaseMessagingProvider, deviceTokenWorkManagerProvider, sessionStoreProvider);
    }

    /**
     * Builds a registrar from objects already at hand, skipping the providers; get() also ends
     * here.
     */
    public static PushTokenRegistrar newInstance(FirebaseMessaging firebaseMessaging, DeviceTokenWorkManager deviceTokenWorkManager, SessionStore sessionStore) {
        return new PushTokenRegistrar(firebaseMessaging, deviceTokenWorkManager, sessionStore);
    }

    @Override
    public PushTokenRegistrar get() {
        // Providers are called left to right, matching the order of the registrar's constructor.
        return newInstance(firebaseMessagingProvider.get(), deviceTokenWorkManagerProvider.get(), sessionStoreProvider.get());
    }
}
