package modules;

import dagger.internal.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * The process-wide event bus behind the session storage.
 */
public final class StorageSourceProviders implements Factory<EventBus> {
    private final ApplicationModule module;

    private StorageSourceProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static StorageSourceProviders provideStorageSource(final ApplicationModule module) {
        return new StorageSourceProviders(module);
    }

    @Override
    public EventBus get() {
        return EventBus.getDefault();
    }
}
