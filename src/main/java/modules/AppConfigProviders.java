package modules;

import config.AppConfigStore;
import dagger.internal.Factory;

/**
 * The facade over the tracker SDK.
 */
public final class AppConfigProviders implements Factory<AppConfigStore> {
    private final ApplicationModule module;

    private AppConfigProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static AppConfigProviders provideAppConfigStore(final ApplicationModule module) {
        return new AppConfigProviders(module);
    }

    @Override
    public AppConfigStore get() {
        return new AppConfigStore(module.getApplication());
    }
}
