/*
 * Fills an UpdateReceiver's appStateStore, preferenceStore and application fields with one static
 * setter each. Each setter touches only its own field, so the order of calls does not matter, but
 * the receiver is fully set only after all three have run.
 */
package receiver;

import android.app.Application;
import appstate.AppStateStore;
import de.solvaren.solvaren.receivers.UpdateReceiver;
import storage.PreferenceStore;

/**
 * Sets the injected fields of UpdateReceiver.
 */
public final class UpdateReceiverInjector {
    private UpdateReceiverInjector() {
    }

    public static void setAppStateStore(UpdateReceiver instance, AppStateStore appStateStore) {
        instance.appStateStore = appStateStore;
    }

    public static void setPreferenceStore(UpdateReceiver instance, PreferenceStore preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void setApplication(UpdateReceiver instance, Application application) {
        instance.application = application;
    }
}
