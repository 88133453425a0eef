/*
 * Supplies a SolvaRenProxy built over the Application. Each get() constructs a new proxy, so
 * sharing one instance depends on how the graph wraps this provider.
 */
package modules;

import app.solvaren.SolvaRenProxy;
import dagger.internal.Factory;

/**
 * The facade over the tracker SDK.
 */
public final class SolvaRenProxyProviders implements Factory<SolvaRenProxy> {
    private final ApplicationModule module;

    private SolvaRenProxyProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static SolvaRenProxyProviders provideSolvaRenProxy(final ApplicationModule module) {
        return new SolvaRenProxyProviders(module);
    }

    @Override
    public SolvaRenProxy get() {
        return new SolvaRenProxy(module.getApplication());
    }
}
