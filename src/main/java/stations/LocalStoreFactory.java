/*
 * Supplies LocalStore objects to a dependency graph. create() keeps a Resources provider and a
 * SessionStore provider, and get() resolves both and hands them to newInstance(), which calls the
 * LocalStore constructor.
 */
package stations;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new LocalStore on every get() from the providers it was created with.
 */
public final class LocalStoreFactory implements Factory<LocalStore> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    private LocalStoreFactory(Provider<Resources> resourcesProvider, Provider<SessionStore> sessionStoreProvider) {
        this.resourcesProvider = resourcesProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static LocalStoreFactory create(Provider<Resources> resourcesProvider, Provider<SessionStore> sessionStoreProvider) {
        return new LocalStoreFactory(resourcesProvider, sessionStoreProvider);
    }

    public static LocalStore newInstance(Resources resources, SessionStore sessionStore) {
        return new LocalStore(resources, sessionStore);
    }

    @Override
    public LocalStore get() {
        // The providers are queried in constructor order, resources first and then the session
        // store, and a new LocalStore results on every call. newInstance() can be called directly
        // when both objects are already at hand.
        return newInstance(resourcesProvider.get(), sessionStoreProvider.get());
    }
}
