/*
 * Supplies SessionStorage objects to a dependency graph from an EventBus provider. get() resolves
 * the bus and wraps it through newInstance(). Each call builds a new wrapper, so subscribers end
 * up shared only when the provider returns the same bus.
 */
package storage;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new SessionStorage on every get() from the providers it was created with.
 */
public final class SessionStorageFactory implements Factory<SessionStorage> {
    private final Provider<EventBus> eventBusProvider;

    private SessionStorageFactory(Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static SessionStorageFactory create(Provider<EventBus> eventBusProvider) {
        return new SessionStorageFactory(eventBusProvider);
    }

    public static SessionStorage newInstance(EventBus eventBus) {
        return new SessionStorage(eventBus);
    }

    @Override
    public SessionStorage get() {
        return newInstance(eventBusProvider.get());
    }
}
