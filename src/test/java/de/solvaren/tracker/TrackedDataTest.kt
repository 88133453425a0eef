/*
 * Robolectric tests that run the tracker through SolvaRenProxy against a local BackendServer,
 * checking both the events handed to the app's callback and the JSON records the server received
 * per account. setUp fixes the order for every test: WorkManager with a synchronous executor,
 * location permissions, an enabled location service and a step detector, then proxy initialisation
 * with a callback that appends to events, the upload URL, and tracking enabled. Tests then call
 * start with a token from signIn, feed device input through Robolectric shadows or broadcasts, and
 * call stop, after which the uploaded records are read. The last test checks
 * TrackingEventSerializer on its own by round-tripping one instance of each batch type.
 */
package de.solvaren.tracker

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.solvaren.SolvaRenProxy
import app.tracking.DeviceInfo
import app.tracking.NotificationServiceManager
import app.tracking.serialization.TrackingEventSerializer
import backend.BackendServer
import backend.TrackerUploadHandler
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import de.solvaren.tracker.internal.core.events.batch.*
import events.TrackerEvent
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import processing.EventProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.io.File
import java.time.Duration

/**
 * What the tracker records, and its upload to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackedDataTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val locationManager = app.getSystemService(LocationManager::class.java)
    private val sensorManager = app.getSystemService(SensorManager::class.java)
    /**
     * Registered with the sensor manager in setUp; the standby test sends step events through it.
     */
    private val stepDetector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)
    /**
     * Filled by the tracker callback in arrival order, so tests read the last event, or the last
     * of a given kind.
     */
    private val events = mutableListOf<Event>()
    private val proxy = SolvaRenProxy(app)
    /**
     * Started on port 0; signIn and the upload URL read the actual port from server.port.
     */
    private val server = BackendServer(BackendServer.load(File("stubs/data/backend.json")), 0).start()
    /**
     * Records received by the server, keyed by account email, each a JSON object with at least a
     * type field.
     */
    private val uploads = server.uploads

    @Before
    fun setUp() {
        // Initialised first, so uploads enqueued later go to the test WorkManager, whose
        // synchronous executor runs work as soon as it is ready and idle is called.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
        )
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(sensorManager).addSensor(stepDetector)
        // The tracking notification built here is passed to initialize, together with the callback
        // that collects events.
        val notifications = NotificationServiceManager(app, app.getSystemService(NotificationManager::class.java)!!, DeviceInfo(app, proxy))
        proxy.initialize(app, notifications.createTrackingNotification(), object : SolvaRen.Callback {
            override fun onEvent(event: Event) {
                events += event
            }
        })
        // Points the tracker's uploads at the upload handler of the server started above, on
        // whatever port it got.
        SolvaRen.getInstance()!!.setUploadUrl("http://127.0.0.1:${server.port}${TrackerUploadHandler.PATH}")
        // Enabled in setUp, so each test only has to set a token and call start.
        proxy.setTrackingEnabled(true)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun locationFixReachesTheAppAndIsUploaded() {
        start(signIn())
        val fix = fix(48.2, 16.37, 1_700_000_000_000)
        // The newest LocationEvent must carry a location equal to the one simulated.
        assertEquals(fix, (events.last { it is LocationEvent } as LocationEvent).location)

        // Records received before stop are counted so that only what this stop uploaded is
        // examined below.
        val before = uploads.received[ANNA].orEmpty().size
        stop()
        val sent = uploads.received.getValue(ANNA).drop(before)
        val waypoint = sent.single { it["type"].asString == "Waypoint" }
        assertEquals(48.2, waypoint["latitude"].asDouble, 0.0)
        val success = events.last() as TransmissionEvent.Success
        // The success event's range must match the earliest and latest tracked_at_ms among the
        // records just uploaded.
        assertEquals(sent.minOf { it["tracked_at_ms"].asLong }, success.trackedFrom)
        assertEquals(sent.maxOf { it["tracked_at_ms"].asLong }, success.trackedTo)
    }

    @Test
    fun failedUploadKeepsTheEventsAndReportsTheError() {
        // With a token the server does not accept, the upload fails: the last event must be an
        // error, and the server must hold no records at all.
        start("not-a-token")
        fix(48.2, 16.37, 1_700_000_000_000)
        stop()
        assertTrue(events.last() is TransmissionEvent.Error)
        assertTrue(uploads.received.isEmpty())
        // The queue is kept in the app's files, so a restarted processor has the events still.
        assertTrue(EventProcessor(app, eventbus.EventBus(), TrackingEventSerializer()).queued().any { it is Waypoint })

        // With a real token set, an explicit transmit sends the queued waypoint; a count of
        // exactly 1 shows the failed batch was neither lost nor sent twice.
        proxy.setUserToken(signIn())
        SolvaRen.getInstance()!!.transmit()
        idle()
        assertTrue(events.last() is TransmissionEvent.Success)
        assertEquals(1, uploads.received.getValue(ANNA).count { it["type"].asString == "Waypoint" })
    }

    @Test
    fun withWifiOnlyAnUploadWaitsForWifiAndCarriesTheChoice() {
        start(signIn())
        val before = uploads.received[ANNA].orEmpty().size
        // Switched on after start, so the settings sent at the start still carry false and the
        // change adds a record carrying true.
        proxy.setWifiOnly(true)
        stop()
        // On the mobile network the upload waits; WorkManager runs it once an unmetered network (Wi-Fi) is there.
        val waiting = WorkManager.getInstance(app).getWorkInfosForUniqueWork("solvaren_upload").get().single()
        // ENQUEUED with an UNMETERED constraint and no new records together show that the upload
        // is held, not dropped or already sent.
        assertEquals(WorkInfo.State.ENQUEUED, waiting.state)
        assertEquals(NetworkType.UNMETERED, waiting.constraints.requiredNetworkType)
        assertEquals(before, uploads.received[ANNA].orEmpty().size)
        // The test driver marks the constraints as met, and idle then lets the synchronous
        // executor run the upload.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(waiting.id)
        idle()
        // The start's settings, then the change.
        val settings = uploads.received.getValue(ANNA).drop(before).filter { it["type"].asString == "SDKSettings" }
        assertEquals(listOf(false, true), settings.map { it["wifi_only_data_transfer"].asBoolean })
    }

    @Test
    fun standbyEnteredAndLeftIsRecorded() {
        start(signIn())
        fix(48.2, 16.37, 1_700_000_000_000)
        // Ten idle minutes after a single fix, then ten step detections: the uploaded
        // ToggleStandby records must show standby entered (true) and then left (false), in that
        // order and with no others.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        repeat(10) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(stepDetector).setValues(floatArrayOf(1f)).build()
            )
        }
        stop()
        val standby = uploads.received.getValue(ANNA).filter { it["type"].asString == "ToggleStandby" }
        assertEquals(listOf(true, false), standby.map { it["toggle_standby_state"].asBoolean })
    }

    @Test
    fun theTrackersRecordWhatTheDeviceReports() {
        // The accelerometer is added and a fix simulated before start, so both are already present
        // when tracking begins.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(sensorManager).addSensor(it) }
        fix(48.2, 16.37, 1_700_000_000_000)
        start(signIn())
        // A battery broadcast at level 40, so the tracker has a battery change to record.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40))
        // As the location service reports leaving the geofence to the tracker's PendingIntent.
        app.sendBroadcast(Intent("de.solvaren.tracker.GEOFENCE").setPackage(app.packageName).putExtra(LocationManager.KEY_PROXIMITY_ENTERING, false))
        // Two accelerometer readings, each followed by ten seconds of looper time.
        repeat(2) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 9.8f)).build()
            )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        }
        stop()
        // Battery and Connectivity carry no serial name: their type is the class name.
        val types = uploads.received.getValue(ANNA).map { it["type"].asString.substringAfterLast('.') }.toSet()
        // Waypoint and Debug are removed before the comparison, so the remaining set must equal
        // exactly the eight listed types, with none missing and none extra.
        assertEquals(setOf("ToggleTracking", "SDKSettings", "Connectivity", "Battery", "DeviceSettings", "Acceleration", "GeofenceCreate", "GeofenceTrigger"),
            types - setOf("Waypoint", "Debug"))
    }

    @Test
    fun beaconsFoundInAScanWindowAreRecorded() {
        // The scan permission and an enabled adapter are set before start, so the tracker can
        // register its scan callback.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        start(signIn())
        // An iBeacon's advertisement: Apple's manufacturer data with UUID, major 1, minor 2 and its power.
        val record = ScanRecord.parseFromBytes(byteArrayOf(0x1A, 0xFF.toByte(), 0x4C, 0, 2, 0x15) +
            ByteArray(16) { 0xAB.toByte() } + byteArrayOf(0, 1, 0, 2, 0xC5.toByte()))
        // Delivers the result straight to the registered scan callback, as the scanner would;
        // single() fails unless exactly one callback is registered.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), record, -60, 0))
        // A minute of looper time passes before stop, and the records must then hold exactly one
        // BeaconScan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        stop()
        val scan = uploads.received.getValue(ANNA).single { it["type"].asString.endsWith("BeaconScan") }
        val beacon = scan["beacons"].asJsonArray.single().asJsonObject
        // The expected uuid is the 16 repeated bytes written as hex, and major and minor are
        // compared as strings.
        assertEquals(listOf("IBeacon", "ab".repeat(16), "1", "2"), listOf("type", "uuid", "major", "minor").map { beacon[it].asString })
    }

    @Test
    fun activityTransitionsAreRecorded() {
        start(signIn())
        // The event time is taken from elapsedRealtimeNanos, the clock ActivityTransitionEvent
        // uses.
        val result = ActivityTransitionResult(listOf(ActivityTransitionEvent(
            DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos())))
        // As Play services' activity recognition reports it to the tracker's PendingIntent.
        app.sendBroadcast(Intent("de.solvaren.tracker.ACTIVITY_TRANSITION").setPackage(app.packageName).also {
            // Stored under the extra key that ActivityTransitionResult reads, so the tracker's
            // receiver can extract the result from the broadcast.
            SafeParcelableSerializer.serializeToIntentExtra(result, it, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        })
        idle()
        stop()
        val transition = uploads.received.getValue(ANNA).single { it["type"].asString == "AndroidActivityTransition" }
        assertEquals(listOf("WALKING", "ENTER"), listOf(transition["activity"].asString, transition["transition"].asString))
    }

    @Test
    fun serializerRoundTripsEachBatchType() {
        // One instance of each batch type, each with a distinct first value, and a BeaconScan that
        // nests an IBeaconEvent so nested encoding is covered as well.
        val all = listOf<TrackerEvent>(
            Acceleration(1, 0.1f, 0.2f, 9.8f), AndroidActivityTransition(2, "WALKING", "ENTER"),
            Battery(3, 0.5f, true, Battery.ChargeType.USB, 250), Connectivity(4, Connectivity.Status.WIFI),
            Debug(5, "topic", "comment"), DeviceSettings(6, true, false, true, false),
            GeofenceCreate(7, "g", 48.2, 16.37, 150f), GeofenceTrigger(8, "g", "EXIT"), SDKSettings(9, true),
            ToggleStandby(10, true, ToggleStandby.Reason.CLUSTER), ToggleTracking(11, false, ToggleTracking.Reason.USER),
            Waypoint(12, 48.2, 16.37, 5f, 180.0, 1.5f, "gps"), IBeaconEvent(13, "iBeacon", "ab", 1, 2, -60),
            EddystoneEvent(14, "eddystone-30", "cd", -70),
            BeaconScan(15, arrayOf(IBeaconEvent(15, "iBeacon", "ab", 1, 2, -60))),
        )
        val serializer = TrackingEventSerializer()
        val polymorphic = PolymorphicSerializer(TrackerEvent::class)
        for (event in all) {
            // Encoding through the polymorphic serializer writes the type discriminator that the
            // next line reads back.
            val json = serializer.getJson().encodeToString(polymorphic, event)
            val type = serializer.parseJson(json).jsonObject["type"]!!.jsonPrimitive.content
            // The type written must be the serial name of the serializer the module has registered
            // for the event's class; getPolymorphic gives null for an unregistered class, and the
            // !! then fails the test.
            assertEquals(polymorphic.descriptor.serialName.let { serializer.getJson().serializersModule
                .getPolymorphic(TrackerEvent::class, event)!!.descriptor.serialName }, type)
            // Decoding must give back an event equal to the original, which depends on each type's
            // equals.
            assertEquals(event, serializer.getJson().decodeFromString(polymorphic, json))
        }
    }

    /**
     * Posts the account's credentials as JSON to the token endpoint and returns accessToken from
     * the reply; on an error status HttpURLConnection's inputStream throws, so a failed sign-in
     * fails the test.
     */
    private fun signIn(): String {
        val connection = java.net.URL("http://127.0.0.1:${server.port}/api/token").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"email":"$ANNA","password":"anna-secret"}""".toByteArray()) }
        return com.google.gson.JsonParser.parseReader(connection.inputStream.reader()).asJsonObject["accessToken"].asString
    }

    /**
     * The token is set before start, and the looper is idled afterwards so the work start posts
     * runs before the test goes on.
     */
    private fun start(token: String) {
        proxy.setUserToken(token)
        proxy.start()
        idle()
    }

    /**
     * Simulates a GPS fix with accuracy 5 at the given time, idles so the listeners receive it,
     * and returns the Location so it can be compared.
     */
    private fun fix(latitude: Double, longitude: Double, time: Long): Location {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.time = time
            accuracy = 5f
        }
        shadowOf(locationManager).simulateLocation(location)
        idle()
        return location
    }

    /** Stops tracking, which uploads through WorkManager. */
    private fun stop() {
        proxy.stop()
        idle()
    }

    /**
     * Runs only what is already due on the main looper; tests that need time to pass use idleFor
     * instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        // Email of the account whose records are read from uploads.received, and the login signIn
        // posts.
        const val ANNA = "anna@example.org"
    }
}
