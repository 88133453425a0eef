/*
 * Supplies FirebaseMessaging.getInstance(), the default app's shared messaging instance. Every
 * get() yields the same object, and nothing is built or configured per call in this class.
 */
package modules;

import com.google.firebase.messaging.FirebaseMessaging;
import dagger.internal.Factory;

/**
 * Push messaging, for the device token.
 */
public final class FirebaseProviders implements Factory<FirebaseMessaging> {
    private final ApplicationModule module;

    private FirebaseProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static FirebaseProviders provideFirebaseMessaging(final ApplicationModule module) {
        return new FirebaseProviders(module);
    }

    @Override
    public FirebaseMessaging get() {
        return FirebaseMessaging.getInstance();
    }
}
