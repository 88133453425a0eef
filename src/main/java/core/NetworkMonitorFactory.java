/*
 * Dagger factory for NetworkMonitor. create() keeps the provider, and each get() asks it for a
 * ConnectivityManager and hands that to newInstance, which builds the monitor.
 */
package core;

import android.net.ConnectivityManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NetworkMonitor on every get() from the providers it was created with.
 */
public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
    private final Provider<ConnectivityManager> connectivityManagerProvider;

    private NetworkMonitorFactory(Provider<ConnectivityManager> connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static NetworkMonitorFactory create(Provider<ConnectivityManager> connectivityManagerProvider) {
        return new NetworkMonitorFactory(connectivityManagerProvider);
    }

    /**
     * Builds a monitor straight from a ConnectivityManager, for callers that already hold one;
     * get() also goes through here.
     */
    public static NetworkMonitor newInstance(ConnectivityManager connectivityManager) {
        return new NetworkMonitor(connectivityManager);
    }

    @Override
    public NetworkMonitor get() {
        return newInstance(connectivityManagerProvider.get());
    }
}
