/*
 * Builds an AppStateStore each time get() is called, taking the Application from the provider
 * given to create at that moment; newInstance builds one directly from an Application already at
 * hand.
 */
package appstate;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AppStateStore on every get() from the providers it was created with.
 */
public final class AppStateStoreFactory implements Factory<AppStateStore> {
    private final Provider<Application> applicationProvider;

    /**
     * Private, so instances come only from create.
     */
    private AppStateStoreFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static AppStateStoreFactory create(Provider<Application> applicationProvider) {
        return new AppStateStoreFactory(applicationProvider);
    }

    public static AppStateStore newInstance(Application application) {
        return new AppStateStore(application);
    }

    @Override
    public AppStateStore get() {
        return newInstance(applicationProvider.get());
    }
}
