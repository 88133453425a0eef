/*
 * Dagger factory for WebBrowserManager. create() stores a DeviceInfo provider and a CookieManager
 * provider, and each get() asks both once and hands the results to newInstance, building a new
 * manager each time.
 */
package core;

import android.webkit.CookieManager;
import app.tracking.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new WebBrowserManager on every get() from the providers it was created with.
 */
public final class WebBrowserManagerFactory implements Factory<WebBrowserManager> {
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<CookieManager> cookieManagerProvider;

    private WebBrowserManagerFactory(Provider<DeviceInfo> deviceInfoProvider, Provider<CookieManager> cookieManagerProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    public static WebBrowserManagerFactory create(Provider<DeviceInfo> deviceInfoProvider, Provider<CookieManager> cookieManagerProvider) {
        return new WebBrowserManagerFactory(deviceInfoProvider, cookieManagerProvider);
    }

    /**
     * Builds a manager from ready objects, without providers. Device info comes first, then the
     * cookie manager, as in the constructor.
     */
    public static WebBrowserManager newInstance(DeviceInfo deviceInfo, CookieManager cookieManager) {
        return new WebBrowserManager(deviceInfo, cookieManager);
    }

    @Override
    public WebBrowserManager get() {
        return newInstance(deviceInfoProvider.get(), cookieManagerProvider.get());
    }
}
