/*
 * Static setters that put a DeviceTokenManager and a SessionStore into a DeviceTokenWorker by
 * writing its fields directly, so those fields must be reachable from this package.
 */
package devicetokenwork;

import de.solvaren.solvaren.worker.token.DeviceTokenWorker;
import devicetoken.DeviceTokenManager;
import storage.SessionStore;

/**
 * Sets the injected fields of DeviceTokenWorker.
 */
public final class DeviceTokenWorkerInjector {
    /**
     * Private, so no instance can be made; callers use the static setters.
     */
    private DeviceTokenWorkerInjector() {
    }

    public static void setDeviceTokenManager(DeviceTokenWorker instance, DeviceTokenManager deviceTokenManager) {
        instance.deviceTokenManager = deviceTokenManager;
    }

    public static void setSessionStore(DeviceTokenWorker instance, SessionStore sessionStore) {
        instance.sessionStore = sessionStore;
    }
}
