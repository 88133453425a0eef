/*
 * Robolectric tests of how the application's trackerManager starts and stops the tracker, and how
 * tracking reacts when location, permissions, power-save mode or the tracking validity change.
 * Before each test WorkManager is made synchronous, a SignedIn session is created, the test
 * registers on the EventBus so onTrackingStateChanged records each state, location is enabled, and
 * tracking is started with every Dexter request granted. Tests that check states therefore expect
 * it to begin with true, and they compare the whole sequence. stored reads the shared preferences
 * where the app keeps the interruption flag, the upload times and the validity.
 */
package de.solvaren.tracker

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.PowerManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.events.TrackingStateChangedEvent
import app.tracking.NotificationType
import at.klimaticket.logbuch.R
import com.karumi.dexter.DexterActivity
import de.solvaren.solvaren.SignedIn
import de.solvaren.solvaren.SolvaRenApplication
import de.solvaren.solvaren.await
import de.solvaren.solvaren.ui.home.HomeActivity
import de.solvaren.solvaren.ui.settings.SettingsActivity
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.TrackingService

/**
 * Tracking switched on and off through the app's TrackingCallback, as the app joins it (the user
 * signed in, the app started, permissions granted through Dexter), and switched off and on again
 * by the tracker when the device takes away what it needs.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingControlTest {
    /**
     * Set in startTracking and stopped in stop, after the EventBus registration is removed.
     */
    private lateinit var user: SignedIn
    private val app: SolvaRenApplication = ApplicationProvider.getApplicationContext()
    private val tracking get() = app.trackerManager
    private val locationManager get() = app.getSystemService(LocationManager::class.java)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * isTracking of each TrackingStateChangedEvent, in posting order; compared as whole lists, so
     * any extra or missing change fails a test.
     */
    private val states = mutableListOf<Boolean>()

    /**
     * Public and annotated so EventBus can call it; it only receives events while the test is
     * registered, from startTracking until stop.
     */
    @Subscribe
    fun onTrackingStateChanged(event: TrackingStateChangedEvent) {
        states += event.isTracking
    }

    @Before
    fun startTracking() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        user = SignedIn()
        EventBus.getDefault().register(this)
        shadowOf(locationManager).setLocationEnabled(true)
        // The next launch finds the user signed in; the user then switches tracking on.
        tracking.startTracking()
        // Dexter's permission screens are started through this settings activity, and
        // grantWhatDexterAsks then picks them up.
        tracking.startTrackingWithPermissions(Robolectric.buildActivity(SettingsActivity::class.java).setup().get())
        grantWhatDexterAsks()
        idle()
    }

    @After
    fun stop() {
        // Unregistering before user.stop means state changes from ending the session are not added
        // to states.
        EventBus.getDefault().unregister(this)
        user.stop()
    }

    @Test
    fun startRunsTheForegroundServiceWithTheAppsNotification() {
        assertTrue(SolvaRen.getInstance()!!.isActive())
        // Takes started services one by one until the tracking service; any others are discarded,
        // and first throws if none matches.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == TrackingService::class.java.name }
        // Creates and starts the service from that intent, so its foreground notification can be
        // read.
        val service = Robolectric.buildService(TrackingService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(app.getString(R.string.notification_tracking_title),
            shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf(true), states)
        // With default true, the assertion fails both when the flag is missing and when it is set.
        assertFalse(stored().getBoolean(app.getString(R.string.pref_key_tracker_interrupted), true))
    }

    @Test
    fun stopEndsTracking() {
        tracking.stopTracking()
        idle()
        assertFalse(SolvaRen.getInstance()!!.isActive())
        // The tracking service itself must have been stopped, not only the tracker.
        assertEquals(TrackingService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(listOf(true, false), states)
    }

    @Test
    fun uploadsReachTheBackendAndTheAppStoresTheirTimes() {
        tracking.stopTracking()
        idle()
        val sent = user.backend.uploads.received.getValue(user.email)
        // The stored last-transmitted time must equal the largest tracked_at_ms uploaded; a
        // missing value reads as 0 and fails.
        assertEquals(sent.maxOf { it["tracked_at_ms"].asLong }, stored().getLong(app.getString(R.string.pref_last_transmitted_event_millis), 0))
        assertTrue(stored().getLong(app.getString(R.string.pref_last_transmission_millis), 0) > 0)
    }

    @Test
    fun locationServiceOffStopsTrackingAndOnStartsItAgain() {
        setLocationEnabled(false)
        assertFalse(SolvaRen.getInstance()!!.isActive())
        // While location is off, the LOCATION_DEACTIVATED notification is shown and the tracker
        // counts as interrupted; switching location on must clear both and restart, so states
        // reads true, false, true.
        assertNotNull(notifications.getNotification(NotificationType.LOCATION_DEACTIVATED.id))
        assertTrue(tracking.isTrackerInterrupted())
        setLocationEnabled(true)
        assertTrue(SolvaRen.getInstance()!!.isActive())
        assertNull(notifications.getNotification(NotificationType.LOCATION_DEACTIVATED.id))
        assertFalse(tracking.isTrackerInterrupted())
        assertEquals(listOf(true, false, true), states)
    }

    @Test
    fun revokedPermissionStopsTracking() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // No broadcast is sent for the revoked permission; a minute of looper time passes before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertFalse(SolvaRen.getInstance()!!.isActive())
        assertNotNull(notifications.getNotification(NotificationType.MISSING_REQUIRED_PERMISSION.id))
        assertTrue(tracking.isTrackerInterrupted())
    }

    @Test
    fun powerSaveModeShowsTheAppsNotification() {
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        idle()
        assertNotNull(notifications.getNotification(NotificationType.POWER_SAVE_MODE_ENABLED.id))
    }

    @Test
    fun expiredValidityStopsTracking() {
        // Stores a validity whose end lies in the past, in the JSON shape the app keeps under this
        // key.
        stored().edit().putString(app.getString(R.string.io_trackingvalidity),
            """{"data":{"id":"1","type":"tracking_validities","attributes":{"trackingEndsAt":"2024-01-01T00:00:00+01:00"}}}""").commit()
        // A recorded event is queued (device settings, on a power-save change), and Wi-Fi switched on has the tracker
        // upload it; the outcome reaches the app, which checks the validity.
        app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        idle()
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
        idle()
        assertFalse(SolvaRen.getInstance()!!.isActive())
        assertNotNull(notifications.getNotification(NotificationType.TRACKING_EXPIRED.id))
        // A new start request after expiry must leave the tracker off, and the last state reported
        // must be false.
        tracking.startTrackingWithPermissions(Robolectric.buildActivity(SettingsActivity::class.java).setup().get())
        idle()
        assertFalse(SolvaRen.getInstance()!!.isActive())
        assertFalse(states.last())
    }

    @Test
    fun endedValidityAtTheFirstSignInNeverStartsTracking() {
        // Stopped first, so states already holds true, false before the home screen is built.
        tracking.stopTracking()
        // The sign-in left home to start tracking; the stand-in has the user's validity ended in 2020.
        user.backend.user(user.email)!!.addProperty("trackingEndsAt", "2020-12-31T23:59:59+01:00")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // await polls until a third state arrives; it must be false, and the settings switch must
        // then be disabled.
        await { states.size == 3 }
        assertFalse(SolvaRen.getInstance()!!.isActive())
        assertEquals(listOf(true, false, false), states)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(settings.requireViewById<View>(R.id.trackingOnSwitch).isEnabled)
    }

    /** Grants, as the user would, each request that Dexter hands to the system. */
    private fun grantWhatDexterAsks() {
        // Loops until no DexterActivity intent is left among the started activities, discarding
        // other intents it passes; each round grants what that Dexter screen asked for and reports
        // every result as granted, since IntArray's zeros equal PERMISSION_GRANTED.
        while (true) {
            val intent = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == DexterActivity::class.java.name } ?: return
            val dexter = Robolectric.buildActivity(DexterActivity::class.java, intent).setup().get()
            val asked = shadowOf(dexter).lastRequestedPermission
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        }
    }

    /**
     * The default shared preferences file, the package name plus "_preferences", opened with mode
     * 0 (MODE_PRIVATE).
     */
    private fun stored() = app.getSharedPreferences(app.packageName + "_preferences", 0)

    /**
     * Changes the shadow's state, then sends PROVIDERS_CHANGED_ACTION so receivers learn of the
     * change, and idles so they run before the caller asserts.
     */
    private fun setLocationEnabled(enabled: Boolean) {
        shadowOf(locationManager).setLocationEnabled(enabled)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
