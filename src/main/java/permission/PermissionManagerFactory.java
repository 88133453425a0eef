/*
 * Builds PermissionManager objects from three providers, for the application, the DeviceInfo and
 * the SolvaRenProxy. create() only stores the providers and calls none of them. Each get() asks
 * the providers in constructor order, application first, and hands the three values to
 * newInstance(), so whether the managers share collaborators depends entirely on what the
 * providers return.
 */
package permission;

import android.app.Application;
import app.permission.PermissionManager;
import app.solvaren.SolvaRenProxy;
import app.tracking.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PermissionManager on every get() from the providers it was created with.
 */
public final class PermissionManagerFactory implements Factory<PermissionManager> {
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<SolvaRenProxy> solvaRenProxyProvider;

    private PermissionManagerFactory(Provider<Application> applicationProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SolvaRenProxy> solvaRenProxyProvider) {
        this.applicationProvider = applicationProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.solvaRenProxyProvider = solvaRenProxyProvider;
    }

    public static PermissionManagerFactory create(Provider<Application> applicationProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SolvaRenProxy> solvaRenProxyProvider) {
        return new PermissionManagerFactory(applicationProvider, deviceInfoProvider, solvaRenProxyProvider);
    }

    /**
     * Builds the manager from values already at hand, without providers; get() goes through this
     * method too, so both paths construct the manager in exactly the same way.
     */
    public static PermissionManager newInstance(Application application, DeviceInfo deviceInfo, SolvaRenProxy solvaRenProxy) {
        return new PermissionManager(application, deviceInfo, solvaRenProxy);
    }

    @Override
    public PermissionManager get() {
        return newInstance(applicationProvider.get(), deviceInfoProvider.get(), solvaRenProxyProvider.get());
    }
}
