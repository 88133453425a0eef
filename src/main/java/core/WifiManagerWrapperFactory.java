package core;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new WifiManagerWrapper on every get() from the providers it was created with.
 */
public final class WifiManagerWrapperFactory implements Factory<WifiManagerWrapper> {
    private final Provider<Application> applicationProvider;

    private WifiManagerWrapperFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static WifiManagerWrapperFactory create(Provider<Application> applicationProvider) {
        return new WifiManagerWrapperFactory(applicationProvider);
    }

    public static WifiManagerWrapper newInstance(Application application) {
        return new WifiManagerWrapper(application);
    }

    @Override
    public WifiManagerWrapper get() {
        return newInstance(applicationProvider.get());
    }
}
