/*
 * Supplies RemoteStore objects to a dependency graph from a SessionStore provider and a
 * SolvaRenApi provider. create() captures the providers, and get() resolves both and passes them
 * to newInstance(), which calls the RemoteStore constructor.
 */
package stations;

import app.network.SolvaRenApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new RemoteStore on every get() from the providers it was created with.
 */
public final class RemoteStoreFactory implements Factory<RemoteStore> {
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<SolvaRenApi> apiServiceProvider;

    private RemoteStoreFactory(Provider<SessionStore> sessionStoreProvider, Provider<SolvaRenApi> apiServiceProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static RemoteStoreFactory create(Provider<SessionStore> sessionStoreProvider, Provider<SolvaRenApi> apiServiceProvider) {
        return new RemoteStoreFactory(sessionStoreProvider, apiServiceProvider);
    }

    public static RemoteStore newInstance(SessionStore sessionStore, SolvaRenApi apiService) {
        return new RemoteStore(sessionStore, apiService);
    }

    @Override
    public RemoteStore get() {
        // Each call resolves the session store before the API service and builds a fresh
        // RemoteStore. No instance is kept between calls, so any sharing of the session or API
        // objects depends only on the providers.
        return newInstance(sessionStoreProvider.get(), apiServiceProvider.get());
    }
}
