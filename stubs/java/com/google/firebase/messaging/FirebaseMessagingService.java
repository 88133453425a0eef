/*
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging): on a device, Google Play
 * services hands it new registration tokens and push messages. Only the members the app overrides; whoever stands in
 * for Play services (a test) calls them on the created service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** A new registration token for this device. */
    public void onNewToken(String token) {
    }

    /** A push message for this device. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
