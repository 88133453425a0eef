package permission;

import android.app.Application;
import app.permission.PermissionManager;
import app.tracking.DeviceInfo;
import config.AppConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PermissionManager on every get() from the providers it was created with.
 */
public final class PermissionManagerFactory implements Factory<PermissionManager> {
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<AppConfigStore> appConfigStoreProvider;

    private PermissionManagerFactory(Provider<Application> applicationProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<AppConfigStore> appConfigStoreProvider) {
        this.applicationProvider = applicationProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.appConfigStoreProvider = appConfigStoreProvider;
    }

    public static PermissionManagerFactory create(Provider<Application> applicationProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<AppConfigStore> appConfigStoreProvider) {
        return new PermissionManagerFactory(applicationProvider, deviceInfoProvider, appConfigStoreProvider);
    }

    public static PermissionManager newInstance(Application application, DeviceInfo deviceInfo, AppConfigStore appConfigStore) {
        return new PermissionManager(application, deviceInfo, appConfigStore);
    }

    @Override
    public PermissionManager get() {
        return newInstance(applicationProvider.get(), deviceInfoProvider.get(), appConfigStoreProvider.get());
    }
}
