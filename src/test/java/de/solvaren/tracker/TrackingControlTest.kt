package de.solvaren.tracker

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.solvaren.SolvaRenProxy
import app.tracking.DeviceInfo
import app.tracking.NotificationServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import service.TrackingService
import java.time.Duration

/**
 * Tracking switched on and off through the app's proxy, and switched off and on again by the
 * tracker itself when the device takes away what it needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingControlTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val locationManager = app.getSystemService(LocationManager::class.java)
    private val events = mutableListOf<Event>()
    private val proxy = SolvaRenProxy(app)

    @Before
    fun setUp() {
        val config = Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        shadowOf(app).grantPermissions(*PERMISSIONS)
        shadowOf(locationManager).setLocationEnabled(true)
        val notifications = NotificationServiceManager(app, app.getSystemService(NotificationManager::class.java)!!, DeviceInfo(app, proxy))
        proxy.initialize(app, notifications.createTrackingNotification(), object : SolvaRen.Callback {
            override fun onEvent(event: Event) {
                events += event
            }
        })
        proxy.setTrackingEnabled(true)
        proxy.setUserToken("token")
        proxy.start()
        idle()
    }

    @Test
    fun startRunsTheForegroundServiceWithTheAppsNotification() {
        assertTrue(SolvaRen.getInstance()!!.isActive())
        val started = shadowOf(app).nextStartedService
        assertEquals(TrackingService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(TrackingService::class.java, started).create().startCommand(0, 1).get()
        assertEquals("tracking", shadowOf(service).lastForegroundNotification.channelId)
    }

    @Test
    fun stopEndsTracking() {
        proxy.stop()
        idle()
        assertFalse(SolvaRen.getInstance()!!.isActive())
        assertEquals(TrackingService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun locationServiceOffStopsTrackingAndOnStartsItAgain() {
        setLocationEnabled(false)
        assertEquals(AutoStopEvent(Reason.LOCATION_SERVICE), events.last { it !is TransmissionEvent })
        assertFalse(SolvaRen.getInstance()!!.isActive())
        setLocationEnabled(true)
        assertEquals(AutoStartEvent(Reason.LOCATION_SERVICE), events.last { it !is TransmissionEvent })
        assertTrue(SolvaRen.getInstance()!!.isActive())
    }

    @Test
    fun revokedPermissionStopsTracking() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals(AutoStopEvent(Reason.PERMISSION), events.last { it !is TransmissionEvent })
    }

    @Test
    fun powerSaveModeIsReported() {
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        idle()
        assertEquals(PowerSaveModeChangedEvent(true), events.filterIsInstance<PowerSaveModeChangedEvent>().last())
    }

    private fun setLocationEnabled(enabled: Boolean) {
        shadowOf(locationManager).setLocationEnabled(enabled)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION,
        )
    }
}
