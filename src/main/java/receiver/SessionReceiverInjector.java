/*
 * Gives a SessionReceiver its TimeProvider and SessionStore with one static setter per field; each
 * setter only assigns its own field, and the private constructor prevents instances.
 */
package receiver;

import app.permission.TimeProvider;
import storage.SessionStore;

/**
 * Sets the injected fields of SessionReceiver.
 */
public final class SessionReceiverInjector {
    private SessionReceiverInjector() {
    }

    public static void setTimeProvider(SessionReceiver instance, TimeProvider timeProvider) {
        instance.timeProvider = timeProvider;
    }

    public static void setSessionStore(SessionReceiver instance, SessionStore sessionStore) {
        instance.sessionStore = sessionStore;
    }
}
