/*
 * Lets the DI graph build ActivityRepository from two providers, the API service and the session
 * store. create() stores them without calling either. get() asks each provider for a value on
 * every call, API service first, and passes both to newInstance, which calls the constructor.
 * newInstance can also be called alone with ready objects.
 */
package activitydata;

import app.network.SolvaRenApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new ActivityRepository on every get() from the providers it was created with.
 */
public final class ActivityRepositoryFactory implements Factory<ActivityRepository> {
    private final Provider<SolvaRenApi> apiServiceProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    private ActivityRepositoryFactory(Provider<SolvaRenApi> apiServiceProvider, Provider<SessionStore> sessionStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static ActivityRepositoryFactory create(Provider<SolvaRenApi> apiServiceProvider, Provider<SessionStore> sessionStoreProvider) {
        return new ActivityRepositoryFactory(apiServiceProvider, sessionStoreProvider);
    }

    public static ActivityRepository newInstance(SolvaRenApi apiService, SessionStore sessionStore) {
        return new ActivityRepository(apiService, sessionStore);
    }

    @Override
    public ActivityRepository get() {
        return newInstance(apiServiceProvider.get(), sessionStoreProvider.get());
    }
}
