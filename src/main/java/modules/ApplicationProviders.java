/*
 * Hands the graph the Application held by ApplicationModule. Every get() returns that same object,
 * so everything injected with Application shares it.
 */
package modules;

import android.app.Application;
import dagger.internal.Factory;

/**
 * The Application the graph was built for.
 */
public final class ApplicationProviders implements Factory<Application> {
    private final ApplicationModule module;

    private ApplicationProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static ApplicationProviders provideApplication(final ApplicationModule module) {
        return new ApplicationProviders(module);
    }

    @Override
    public Application get() {
        return module.getApplication();
    }
}
