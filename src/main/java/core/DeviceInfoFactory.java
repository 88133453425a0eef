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
    private final Provider<SolvaRenProxy> appConfigStoreProvider;

    private DeviceInfoFactory(Provider<Application> applicationProvider, Provider<SolvaRenProxy> appConfigStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.appConfigStoreProvider = appConfigStoreProvider;
    }

    public static DeviceInfoFactory create(Provider<Application> applicationProvider, Provider<SolvaRenProxy> appConfigStoreProvider) {
        return new DeviceInfoFactory(applicationProvider, appConfigStoreProvider);
    }

    public static DeviceInfo newInstance(Application application, SolvaRenProxy appConfigStore) {
        return new DeviceInfo(application, appConfigStore);
    }

    @Override
    public DeviceInfo get() {
        return newInstance(applicationProvider.get(), appConfigStoreProvider.get());
    }
}
