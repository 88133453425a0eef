/*
 * Supplies greenrobot's EventBus.getDefault(), a process-wide singleton, so every get() returns
 * the same bus and anything posted on it reaches all subscribers registered there.
 */
package modules;

import dagger.internal.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * The process-wide event bus behind the session storage.
 */
public final class EventBusProviders implements Factory<EventBus> {
    private final ApplicationModule module;

    private EventBusProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static EventBusProviders provideEventBus(final ApplicationModule module) {
        return new EventBusProviders(module);
    }

    @Override
    public EventBus get() {
        return EventBus.getDefault();
    }
}
