/*
 * Supplies TrackingDataSource instances to the dependency graph. create stores the two providers,
 * and each get pulls a session store and an API service from them and passes both to newInstance.
 * No instance is cached here, so every get returns a new data source.
 */
package tracking;

import app.network.SolvaRenApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new TrackingDataSource on every get() from the providers it was created with.
 */
public final class TrackingDataSourceFactory implements Factory<TrackingDataSource> {
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<SolvaRenApi> apiServiceProvider;

    private TrackingDataSourceFactory(Provider<SessionStore> sessionStoreProvider, Provider<SolvaRenApi> apiServiceProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static TrackingDataSourceFactory create(Provider<SessionStore> sessionStoreProvider, Provider<SolvaRenApi> apiServiceProvider) {
        return new TrackingDataSourceFactory(sessionStoreProvider, apiServiceProvider);
    }

    /**
     * Callers that already hold both dependencies can call this directly; get also goes through
     * it.
     */
    public static TrackingDataSource newInstance(SessionStore sessionStore, SolvaRenApi apiService) {
        return new TrackingDataSource(sessionStore, apiService);
    }

    @Override
    public TrackingDataSource get() {
        return newInstance(sessionStoreProvider.get(), apiServiceProvider.get());
    }
}
