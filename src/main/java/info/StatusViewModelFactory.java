/*
 * Builds StatusViewModel instances for the graph. create stores four providers. get() calls each
 * of them at that moment and passes the results to newInstance, which is the single place the view
 * model's constructor is called. Nothing is cached, so every get() asks each provider again and
 * returns a new view model.
 */
package info;

import android.content.res.Resources;
import app.permission.PermissionManager;
import app.status.StatusViewModel;
import app.tracking.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new StatusViewModel on every get() from the providers it was created with.
 */
public final class StatusViewModelFactory implements Factory<StatusViewModel> {
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    private StatusViewModelFactory(Provider<PermissionManager> permissionManagerProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<Resources> resourcesProvider, Provider<SessionStore> sessionStoreProvider) {
        this.permissionManagerProvider = permissionManagerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.resourcesProvider = resourcesProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * This is the only way to make the factory, as the constructor is private. Storing the
     * providers does not call them.
     */
    public static StatusViewModelFactory create(Provider<PermissionManager> permissionManagerProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<Resources> resourcesProvider, Provider<SessionStore> sessionStoreProvider) {
        return new StatusViewModelFactory(permissionManagerProvider, deviceInfoProvider, resourcesProvider, sessionStoreProvider);
    }

    /**
     * Builds the view model from ready values, for a caller that already holds all four.
     */
    public static StatusViewModel newInstance(PermissionManager permissionManager, DeviceInfo deviceInfo, Resources resources, SessionStore sessionStore) {
        return new StatusViewModel(permissionManager, deviceInfo, resources, sessionStore);
    }

    @Override
    public StatusViewModel get() {
        return newInstance(permissionManagerProvider.get(), deviceInfoProvider.get(), resourcesProvider.get(), sessionStoreProvider.get());
    }
}
