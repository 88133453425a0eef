/*
 * Supplies DataSource objects to a dependency graph. create() captures providers for LocalStore
 * and RemoteStore, and get() asks both providers for an instance and passes the pair to
 * newInstance(), which calls the DataSource constructor directly. Nothing is cached here, so two
 * get() calls give two DataSource objects built from whatever the providers hand out.
 */
package stations;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DataSource on every get() from the providers it was created with.
 */
public final class DataSourceFactory implements Factory<DataSource> {
    private final Provider<LocalStore> localStoreProvider;
    private final Provider<RemoteStore> remoteStoreProvider;

    private DataSourceFactory(Provider<LocalStore> localStoreProvider, Provider<RemoteStore> remoteStoreProvider) {
        this.localStoreProvider = localStoreProvider;
        this.remoteStoreProvider = remoteStoreProvider;
    }

    public static DataSourceFactory create(Provider<LocalStore> localStoreProvider, Provider<RemoteStore> remoteStoreProvider) {
        return new DataSourceFactory(localStoreProvider, remoteStoreProvider);
    }

    public static DataSource newInstance(LocalStore localStore, RemoteStore remoteStore) {
        return new DataSource(localStore, remoteStore);
    }

    @Override
    public DataSource get() {
        return newInstance(localStoreProvider.get(), remoteStoreProvider.get());
    }
}
