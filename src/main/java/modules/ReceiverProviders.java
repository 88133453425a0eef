package modules;

import android.app.Application;

/**
 * Unlike the other providers, hands out the value itself: the Application the update receiver works in.
 */
public final class ReceiverProviders {
    private ReceiverProviders() {
    }

    public static Application provideApplication(final ApplicationModule module) {
        return module.getApplication();
    }
}
