/*
 * Supplies Context as the Application itself, so every injected context is application-wide rather
 * than tied to a screen, and each get() returns the same object.
 */
package modules;

import android.content.Context;
import dagger.internal.Factory;

/**
 * The application context.
 */
public final class ContextProviders implements Factory<Context> {
    private final ApplicationModule module;

    private ContextProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static ContextProviders provideContext(final ApplicationModule module) {
        return new ContextProviders(module);
    }

    @Override
    public Context get() {
        return module.getApplication();
    }
}
