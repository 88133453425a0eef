/*
 * Supplies NotificationManager by handing the context its provider yields on each get() to
 * NetworkModule, which looks the service up under NOTIFICATION_SERVICE and casts it. The class
 * shares NetworkModule's package because that method is package-private.
 */
package modules;

import android.app.NotificationManager;
import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The system notification manager.
 */
public final class NotificationProviders implements Factory<NotificationManager> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;

    private NotificationProviders(final NetworkModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static NotificationProviders provideNotificationManager(final NetworkModule module, final Provider<Context> contextProvider) {
        return new NotificationProviders(module, contextProvider);
    }

    @Override
    public NotificationManager get() {
        return module.provideNotificationManager(contextProvider.get());
    }
}
