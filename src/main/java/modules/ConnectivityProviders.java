/*
 * Supplies ConnectivityManager by passing NetworkModule the context its provider yields on each
 * get(). The module looks the service up by name and casts it. This class must share
 * NetworkModule's package, because that method is package-private.
 */
package modules;

import android.content.Context;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The system connectivity manager.
 */
public final class ConnectivityProviders implements Factory<ConnectivityManager> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;

    private ConnectivityProviders(final NetworkModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConnectivityProviders provideConnectivityManager(final NetworkModule module, final Provider<Context> contextProvider) {
        return new ConnectivityProviders(module, contextProvider);
    }

    @Override
    public ConnectivityManager get() {
        return module.provideConnectivityManager(contextProvider.get());
    }
}
