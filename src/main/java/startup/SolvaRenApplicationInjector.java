/*
 * Writes dependencies into fields of a SolvaRenApplication instance, with one static setter per
 * field, so a dependency graph can fill an object it did not construct itself. The setters only
 * assign and check nothing: a null argument is stored as given, and calling one setter twice keeps
 * only the later value.
 */
package startup;

import app.tracking.DeviceInfo;
import app.tracking.PushTokenRegistrar;
import app.tracking.TrackingCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import de.solvaren.solvaren.SolvaRenApplication;
import storage.SessionStore;

/**
 * Sets the injected fields of SolvaRenApplication.
 */
public final class SolvaRenApplicationInjector {
    /**
     * The private constructor leaves the class as a holder of static setters that cannot be
     * instantiated from outside.
     */
    private SolvaRenApplicationInjector() {
    }

    public static void setTrackingCallback(SolvaRenApplication instance, TrackingCallback trackingCallback) {
        instance.trackerManager = trackingCallback;
    }

    public static void setCrashlytics(SolvaRenApplication instance, FirebaseCrashlytics crashlytics) {
        instance.crashlytics = crashlytics;
    }

    public static void setPushTokenRegistrar(SolvaRenApplication instance, PushTokenRegistrar pushTokenRegistrar) {
        instance.deviceTokenManager = pushTokenRegistrar;
    }

    public static void setDeviceInfo(SolvaRenApplication instance, DeviceInfo deviceInfo) {
        instance.buildManager = deviceInfo;
    }

    public static void setSessionStore(SolvaRenApplication instance, SessionStore sessionStore) {
        instance.session = sessionStore;
    }
}
