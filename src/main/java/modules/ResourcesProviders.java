/*
 * Supplies the Resources of the Application held by ApplicationModule, read anew on each get(), so
 * values resolve in the application's context rather than any screen's.
 */
package modules;

import android.content.res.Resources;
import dagger.internal.Factory;

/**
 * The app's resources.
 */
public final class ResourcesProviders implements Factory<Resources> {
    private final ApplicationModule module;

    private ResourcesProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static ResourcesProviders provideResources(final ApplicationModule module) {
        return new ResourcesProviders(module);
    }

    @Override
    public Resources get() {
        return module.getApplication().getResources();
    }
}
