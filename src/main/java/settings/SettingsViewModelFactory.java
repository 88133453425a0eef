/*
 * Builds SettingsViewModel objects from nine providers. create() only keeps the providers. Each
 * get() pulls one value from every provider and passes them to newInstance(), which forwards them
 * unchanged to the view model's constructor. The same order of the nine types runs through the
 * fields, the constructor, create(), newInstance() and get(). The view model's constructor matches
 * each argument by its position, so that order must stay the same everywhere.
 */
package settings;

import account.AccountManager;
import android.content.res.Resources;
import app.permission.PermissionManager;
import app.tracking.BatteryOptimizationSettings;
import app.tracking.DeviceInfo;
import app.tracking.TrackingCallback;
import app.viewmodel.SettingsViewModel;
import core.NetworkMonitor;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStorage;
import storage.SessionStore;

/**
 * Builds a new SettingsViewModel on every get() from the providers it was created with.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    /**
     * Nothing is read from these providers until get() runs, so creating the factory does not
     * build any of the dependencies.
     */
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<SessionStorage> sessionStorageProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<TrackingCallback> trackingCallbackProvider;
    private final Provider<BatteryOptimizationSettings> optimizationSettingsProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<NetworkMonitor> networkMonitorProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<Resources> resourcesProvider;

    private SettingsViewModelFactory(Provider<SessionStore> sessionStoreProvider, Provider<SessionStorage> sessionStorageProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<TrackingCallback> trackingCallbackProvider, Provider<BatteryOptimizationSettings> optimizationSettingsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<AccountManager> accountManagerProvider, Provider<Resources> resourcesProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.sessionStorageProvider = sessionStorageProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.trackingCallbackProvider = trackingCallbackProvider;
        this.optimizationSettingsProvider = optimizationSettingsProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * The arguments must be in the same order as the fields. All nine parameter types differ, so a
     * misplaced provider fails to compile instead of being swapped without notice.
     */
    public static SettingsViewModelFactory create(Provider<SessionStore> sessionStoreProvider, Provider<SessionStorage> sessionStorageProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<TrackingCallback> trackingCallbackProvider, Provider<BatteryOptimizationSettings> optimizationSettingsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<AccountManager> accountManagerProvider, Provider<Resources> resourcesProvider) {
        return new SettingsViewModelFactory(sessionStoreProvider, sessionStorageProvider, deviceInfoProvider, trackingCallbackProvider, optimizationSettingsProvider, permissionManagerProvider, networkMonitorProvider, accountManagerProvider, resourcesProvider);
    }

    /**
     * Lets callers that already hold the nine values build the view model without providers; get()
     * also goes through this method, so both paths stay the same.
     */
    public static SettingsViewModel newInstance(SessionStore sessionStore, SessionStorage sessionStorage, DeviceInfo deviceInfo, TrackingCallback trackingCallback, BatteryOptimizationSettings optimizationSettings, PermissionManager permissionManager, NetworkMonitor networkMonitor, AccountManager accountManager, Resources resources) {
        return new SettingsViewModel(sessionStore, sessionStorage, deviceInfo, trackingCallback, optimizationSettings, permissionManager, networkMonitor, accountManager, resources);
    }

    @Override
    public SettingsViewModel get() {
        // Java evaluates the arguments from left to right, so the providers are asked from
        // sessionStore to resources. If any provider throws, the exception stops the build before
        // the view model's constructor runs.
        return newInstance(sessionStoreProvider.get(), sessionStorageProvider.get(), deviceInfoProvider.get(), trackingCallbackProvider.get(), optimizationSettingsProvider.get(), permissionManagerProvider.get(), networkMonitorProvider.get(), accountManagerProvider.get(), resourcesProvider.get());
    }
}
