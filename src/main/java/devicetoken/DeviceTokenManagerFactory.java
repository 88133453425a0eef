/*
 * A Dagger factory for DeviceTokenManager: create keeps the API and session-store providers, and
 * each get() asks both for a value and passes them to newInstance. Nothing is cached here, so
 * every call yields a new manager, and whether the API and session store are shared is up to the
 * providers.
 */
package devicetoken;

import app.network.SolvaRenApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new DeviceTokenManager on every get() from the providers it was created with.
 */
public final class DeviceTokenManagerFactory implements Factory<DeviceTokenManager> {
    private final Provider<SolvaRenApi> apiServiceProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    private DeviceTokenManagerFactory(Provider<SolvaRenApi> apiServiceProvider, Provider<SessionStore> sessionStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * The constructor is private, so this is the way to build the factory; the providers are
     * stored, not called.
     */
    public static DeviceTokenManagerFactory create(Provider<SolvaRenApi> apiServiceProvider, Provider<SessionStore> sessionStoreProvider) {
        return new DeviceTokenManagerFactory(apiServiceProvider, sessionStoreProvider);
    }

    /**
     * Builds a manager straight from values the caller already has, arguments in constructor
     * order.
     */
    public static DeviceTokenManager newInstance(SolvaRenApi apiService, SessionStore sessionStore) {
        return new DeviceTokenManager(apiService, sessionStore);
    }

    @Override
    public DeviceTokenManager get() {
        return newInstance(apiServiceProvider.get(), sessionStoreProvider.get());
    }
}
