package core;

import android.webkit.CookieManager;
import app.tracking.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new UserSession on every get() from the providers it was created with.
 */
public final class UserSessionFactory implements Factory<UserSession> {
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<CookieManager> cookieManagerProvider;

    private UserSessionFactory(Provider<DeviceInfo> deviceInfoProvider, Provider<CookieManager> cookieManagerProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    public static UserSessionFactory create(Provider<DeviceInfo> deviceInfoProvider, Provider<CookieManager> cookieManagerProvider) {
        return new UserSessionFactory(deviceInfoProvider, cookieManagerProvider);
    }

    public static UserSession newInstance(DeviceInfo deviceInfo, CookieManager cookieManager) {
        return new UserSession(deviceInfo, cookieManager);
    }

    @Override
    public UserSession get() {
        return newInstance(deviceInfoProvider.get(), cookieManagerProvider.get());
    }
}
