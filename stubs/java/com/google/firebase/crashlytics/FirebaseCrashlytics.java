/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): crash reports go to Google's
 * servers, and the served AAR needs its merged manifest's component registrars, Firebase app values and a
 * build id to start. Only the members the app calls: the instance and the collection opt-in, kept here.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Whether crash reports would be collected (the opt-in set last). */
    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }
}
