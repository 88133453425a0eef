package storage;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new SessionStorage on every get() from the providers it was created with.
 */
public final class SessionStorageFactory implements Factory<SessionStorage> {
    private final Provider<EventBus> storageSourceProvider;

    private SessionStorageFactory(Provider<EventBus> storageSourceProvider) {
        this.storageSourceProvider = storageSourceProvider;
    }

    public static SessionStorageFactory create(Provider<EventBus> storageSourceProvider) {
        return new SessionStorageFactory(storageSourceProvider);
    }

    public static SessionStorage newInstance(EventBus storageSource) {
        return new SessionStorage(storageSource);
    }

    @Override
    public SessionStorage get() {
        return newInstance(storageSourceProvider.get());
    }
}
