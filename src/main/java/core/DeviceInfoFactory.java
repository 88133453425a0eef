/*
 * Builds a DeviceInfo from an Application provider and a SolvaRenProxy provider: create stores
 * them, get() reads both and passes them to newInstance, which can also be called directly with
 * ready values.
 */
package core;

import android.app.Application;
import app.solvaren.SolvaRenProxy;
import app.tracking.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DeviceInfo on every get() from the providers it was created with.
 */
public final class DeviceInfoFactory implements Factory<DeviceInfo> {
    private final Provider<Application> applicationProvider;
    private final Provider<SolvaRenProxy> solvaRenProxyProvider;

    private DeviceInfoFactory(Provider<Application> applicationProvider, Provider<SolvaRenProxy> solvaRenProxyProvider) {
        this.applicationProvider = applicationProvider;
        this.solvaRenProxyProvider = solvaRenProxyProvider;
    }

    public static DeviceInfoFactory create(Provider<Application> applicationProvider, Provider<SolvaRenProxy> solvaRenProxyProvider) {
        return new DeviceInfoFactory(applicationProvider, solvaRenProxyProvider);
    }

    public static DeviceInfo newInstance(Application application, SolvaRenProxy solvaRenProxy) {
        return new DeviceInfo(application, solvaRenProxy);
    }

    @Override
    public DeviceInfo get() {
        // Both providers are read on every call, so each call returns a new DeviceInfo rather than
        // a shared one.
        return newInstance(applicationProvider.get(), solvaRenProxyProvider.get());
    }
}
