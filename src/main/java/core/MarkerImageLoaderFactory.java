/*
 * Builds a MarkerImageLoader from an Application provider and a TimeProvider provider: create
 * stores them, get() reads both and passes them to newInstance, which can also be called directly
 * with values already at hand.
 */
package core;

import android.app.Application;
import app.permission.TimeProvider;
import app.tracking.MarkerImageLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MarkerImageLoader on every get() from the providers it was created with.
 */
public final class MarkerImageLoaderFactory implements Factory<MarkerImageLoader> {
    private final Provider<Application> applicationProvider;
    private final Provider<TimeProvider> timeProviderProvider;

    private MarkerImageLoaderFactory(Provider<Application> applicationProvider, Provider<TimeProvider> timeProviderProvider) {
        this.applicationProvider = applicationProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static MarkerImageLoaderFactory create(Provider<Application> applicationProvider, Provider<TimeProvider> timeProviderProvider) {
        return new MarkerImageLoaderFactory(applicationProvider, timeProviderProvider);
    }

    public static MarkerImageLoader newInstance(Application application, TimeProvider timeProvider) {
        return new MarkerImageLoader(application, timeProvider);
    }

    @Override
    public MarkerImageLoader get() {
        // Both providers are read on every call, so each call returns a new MarkerImageLoader
        // rather than a shared one.
        return newInstance(applicationProvider.get(), timeProviderProvider.get());
    }
}
