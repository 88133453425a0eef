package days;

import api.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new UnconfirmedDaysRepository on every get() from the providers it was created with.
 */
public final class UnconfirmedDaysRepositoryFactory implements Factory<UnconfirmedDaysRepository> {
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<ApiService> apiServiceProvider;

    private UnconfirmedDaysRepositoryFactory(Provider<SessionStore> sessionStoreProvider, Provider<ApiService> apiServiceProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static UnconfirmedDaysRepositoryFactory create(Provider<SessionStore> sessionStoreProvider, Provider<ApiService> apiServiceProvider) {
        return new UnconfirmedDaysRepositoryFactory(sessionStoreProvider, apiServiceProvider);
    }

    public static UnconfirmedDaysRepository newInstance(SessionStore sessionStore, ApiService apiService) {
        return new UnconfirmedDaysRepository(sessionStore, apiService);
    }

    @Override
    public UnconfirmedDaysRepository get() {
        return newInstance(sessionStoreProvider.get(), apiServiceProvider.get());
    }
}
