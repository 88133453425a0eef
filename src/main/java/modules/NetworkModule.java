package modules;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Supplies the system managers the graph draws from the network module.
 */
public final class NetworkModule {

    NotificationManager provideNotificationManager(final Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    ConnectivityManager provideConnectivityManager(final Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
