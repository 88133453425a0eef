/*
 * Builds OnboardingViewModel for the graph. create stores five providers. get() calls all of them
 * at that moment, in constructor order, and hands the values to newInstance, the single place the
 * view model's constructor is called. Nothing is cached, so every get() yields a new view model
 * over whatever the providers return at that time.
 */
package onboarding;

import app.permission.PermissionManager;
import app.tracking.BatteryOptimizationSettings;
import app.tracking.DeviceInfo;
import app.viewmodel.OnboardingViewModel;
import core.WebBrowserManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new OnboardingViewModel on every get() from the providers it was created with.
 */
public final class OnboardingViewModelFactory implements Factory<OnboardingViewModel> {
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<BatteryOptimizationSettings> optimizationSettingsProvider;
    private final Provider<WebBrowserManager> webBrowserManagerProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;

    private OnboardingViewModelFactory(Provider<SessionStore> sessionStoreProvider, Provider<PermissionManager> permissionManagerProvider, Provider<BatteryOptimizationSettings> optimizationSettingsProvider, Provider<WebBrowserManager> webBrowserManagerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.optimizationSettingsProvider = optimizationSettingsProvider;
        this.webBrowserManagerProvider = webBrowserManagerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * This is the only way to make the factory, as the constructor is private. Storing the
     * providers does not call them, so their dependencies are not built yet.
     */
    public static OnboardingViewModelFactory create(Provider<SessionStore> sessionStoreProvider, Provider<PermissionManager> permissionManagerProvider, Provider<BatteryOptimizationSettings> optimizationSettingsProvider, Provider<WebBrowserManager> webBrowserManagerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        return new OnboardingViewModelFactory(sessionStoreProvider, permissionManagerProvider, optimizationSettingsProvider, webBrowserManagerProvider, deviceInfoProvider);
    }

    /**
     * Usable without providers, for a caller that already holds all five values. The parameter
     * order must match the view model's constructor.
     */
    public static OnboardingViewModel newInstance(SessionStore sessionStore, PermissionManager permissionManager, BatteryOptimizationSettings optimizationSettings, WebBrowserManager webBrowserManager, DeviceInfo deviceInfo) {
        return new OnboardingViewModel(sessionStore, permissionManager, optimizationSettings, webBrowserManager, deviceInfo);
    }

    @Override
    public OnboardingViewModel get() {
        // Each provider is called once per get(), so a scoped provider contributes a shared value
        // and an unscoped one a new one.
        return newInstance(sessionStoreProvider.get(), permissionManagerProvider.get(), optimizationSettingsProvider.get(), webBrowserManagerProvider.get(), deviceInfoProvider.get());
    }
}
