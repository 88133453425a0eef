/*
 * Supplies SessionStore objects to a dependency graph from four providers: application, shared
 * preferences, Gson and time provider. create() captures them, and get() resolves all four and
 * passes them to newInstance(), which calls the SessionStore constructor directly. No instance is
 * cached here, so two get() calls give two SessionStore objects.
 */
package storage;

import android.app.Application;
import android.content.SharedPreferences;
import app.permission.TimeProvider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SessionStore on every get() from the providers it was created with.
 */
public final class SessionStoreFactory implements Factory<SessionStore> {
    private final Provider<Application> applicationProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<TimeProvider> timeProviderProvider;

    private SessionStoreFactory(Provider<Application> applicationProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<TimeProvider> timeProviderProvider) {
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static SessionStoreFactory create(Provider<Application> applicationProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<TimeProvider> timeProviderProvider) {
        return new SessionStoreFactory(applicationProvider, preferencesProvider, gsonProvider, timeProviderProvider);
    }

    public static SessionStore newInstance(Application application, SharedPreferences preferences, Gson gson, TimeProvider timeProvider) {
        return new SessionStore(application, preferences, gson, timeProvider);
    }

    @Override
    public SessionStore get() {
        // The providers are resolved in constructor order: application, preferences, Gson, then
        // time provider. Two stores built from the same SharedPreferences read and write the same
        // entries, because each store keeps no state of its own apart from these four references.
        return newInstance(applicationProvider.get(), preferencesProvider.get(), gsonProvider.get(), timeProviderProvider.get());
    }
}
