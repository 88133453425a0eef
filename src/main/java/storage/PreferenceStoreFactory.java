/*
 * Supplies PreferenceStore objects to a dependency graph from a single Application provider.
 * create() captures that provider, and get() resolves it and passes the application to
 * newInstance(), which calls the PreferenceStore constructor directly. Each get() builds a new
 * PreferenceStore.
 */
package storage;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PreferenceStore on every get() from the providers it was created with.
 */
public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    private final Provider<Application> applicationProvider;

    private PreferenceStoreFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static PreferenceStoreFactory create(Provider<Application> applicationProvider) {
        return new PreferenceStoreFactory(applicationProvider);
    }

    public static PreferenceStore newInstance(Application application) {
        return new PreferenceStore(application);
    }

    @Override
    public PreferenceStore get() {
        return newInstance(applicationProvider.get());
    }
}
