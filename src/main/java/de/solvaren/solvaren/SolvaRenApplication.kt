/*
 * Application entry point that injects its dependencies and then sets up crash reporting, debug
 * logging, tracking and push-token registration. Injection must come first, because every later
 * step reads a lateinit field that only inject fills; reading one earlier throws.
 */
package de.solvaren.solvaren

import app.di.ComponentHolder
import app.tracking.DeviceInfo
import app.tracking.PushTokenRegistrar
import app.tracking.TrackingCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.processphoenix.ProcessPhoenix
import javax.inject.Inject
import androidx.multidex.MultiDexApplication
import storage.SessionStore
import timber.log.Timber

class SolvaRenApplication : MultiDexApplication() {
    @Inject
    lateinit var trackerManager: TrackingCallback

    @Inject
    lateinit var buildManager: DeviceInfo

    @Inject
    lateinit var deviceTokenManager: PushTokenRegistrar

    @Inject
    lateinit var session: SessionStore

    @Inject
    lateinit var crashlytics: FirebaseCrashlytics

    override fun onCreate() {
        super.onCreate()

        // A ProcessPhoenix restart process returns here, so it skips all setup and its injected
        // fields stay unset.
        if (ProcessPhoenix.isPhoenixProcess(this)) return

        initSdks()
        updateCrashlyticsEnabled()
        plantDebugLogTree()
        startTracking()
        registerDeviceToken()
    }

    private fun initSdks() {
        // The application is handed to the holder before component() is asked for and the fields
        // are injected.
        ComponentHolder.setApplication(this)
        ComponentHolder.component().inject(this)
    }

    private fun updateCrashlyticsEnabled() {
        val optedIn = session.isCrashlyticsEnabled()
        // Collection is set from the stored opt-in on every launch, so the user's current choice
        // is applied each start.
        crashlytics.setCrashlyticsCollectionEnabled(optedIn)
    }

    private fun startTracking() {
        trackerManager.startTracking()
    }

    private fun registerDeviceToken() {
        // Registration is skipped entirely when the build info reports that device tokens are
        // unsupported.
        if (!buildManager.isDeviceTokenSupported()) return

        deviceTokenManager.registerDeviceToken()
    }

    private fun plantDebugLogTree() {
        // Timber logs only when logging is enabled.
        if (!buildManager.isLoggingEnabled()) return

        Timber.plant(Timber.DebugTree())
    }
}
