/*
 * Supplies TrackingRepository instances. get asks the stored provider for a TrackingDataSource on
 * each call and wraps it in a new repository.
 */
package tracking;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new TrackingRepository on every get() from the providers it was created with.
 */
public final class TrackingRepositoryFactory implements Factory<TrackingRepository> {
    private final Provider<TrackingDataSource> trackingDataSourceProvider;

    private TrackingRepositoryFactory(Provider<TrackingDataSource> trackingDataSourceProvider) {
        this.trackingDataSourceProvider = trackingDataSourceProvider;
    }

    public static TrackingRepositoryFactory create(Provider<TrackingDataSource> trackingDataSourceProvider) {
        return new TrackingRepositoryFactory(trackingDataSourceProvider);
    }

    public static TrackingRepository newInstance(TrackingDataSource trackingDataSource) {
        return new TrackingRepository(trackingDataSource);
    }

    @Override
    public TrackingRepository get() {
        // Whether the data source is also new on each call depends on the provider; with
        // TrackingDataSourceFactory it is.
        return newInstance(trackingDataSourceProvider.get());
    }
}
