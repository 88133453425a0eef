package modules;

import app.solvaren.SolvaRenProxy;
import dagger.internal.Factory;

/**
 * The facade over the tracker SDK.
 */
public final class AppConfigProviders implements Factory<SolvaRenProxy> {
    private final ApplicationModule module;

    private AppConfigProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static AppConfigProviders provideAppConfigStore(final ApplicationModule module) {
        return new AppConfigProviders(module);
    }

    @Override
    public SolvaRenProxy get() {
        return new SolvaRenProxy(module.getApplication());
    }
}
