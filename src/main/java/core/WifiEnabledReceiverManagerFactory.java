/*
 * Dagger factory for WifiEnabledReceiverManager, whose only dependency is the Application. Each
 * get() asks the stored provider for it and builds a new manager through newInstance.
 */
package core;

import android.app.Application;
import app.tracking.WifiEnabledReceiverManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new WifiEnabledReceiverManager on every get() from the providers it was created with.
 */
public final class WifiEnabledReceiverManagerFactory implements Factory<WifiEnabledReceiverManager> {
    private final Provider<Application> applicationProvider;

    /**
     * Private; instances come only from create().
     */
    private WifiEnabledReceiverManagerFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static WifiEnabledReceiverManagerFactory create(Provider<Application> applicationProvider) {
        return new WifiEnabledReceiverManagerFactory(applicationProvider);
    }

    /**
     * Lets callers holding the Application build a manager directly; get() also funnels through
     * here.
     */
    public static WifiEnabledReceiverManager newInstance(Application application) {
        return new WifiEnabledReceiverManager(application);
    }

    @Override
    public WifiEnabledReceiverManager get() {
        return newInstance(applicationProvider.get());
    }
}
