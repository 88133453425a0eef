/*
 * Dagger factory for UnconfirmedDaysRepository. create() stores providers for the SessionStore and
 * the SolvaRenApi, and each get() asks both once and passes them to newInstance, so every get()
 * returns a separate repository.
 */
package days;

import app.network.SolvaRenApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new UnconfirmedDaysRepository on every get() from the providers it was created with.
 */
public final class UnconfirmedDaysRepositoryFactory implements Factory<UnconfirmedDaysRepository> {
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<SolvaRenApi> apiServiceProvider;

    private UnconfirmedDaysRepositoryFactory(Provider<SessionStore> sessionStoreProvider, Provider<SolvaRenApi> apiServiceProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static UnconfirmedDaysRepositoryFactory create(Provider<SessionStore> sessionStoreProvider, Provider<SolvaRenApi> apiServiceProvider) {
        return new UnconfirmedDaysRepositoryFactory(sessionStoreProvider, apiServiceProvider);
    }

    /**
     * Builds a repository from a ready session store and API, bypassing the providers. The session
     * store comes first, as in the constructor.
     */
    public static UnconfirmedDaysRepository newInstance(SessionStore sessionStore, SolvaRenApi apiService) {
        return new UnconfirmedDaysRepository(sessionStore, apiService);
    }

    @Override
    public UnconfirmedDaysRepository get() {
        return newInstance(sessionStoreProvider.get(), apiServiceProvider.get());
    }
}
