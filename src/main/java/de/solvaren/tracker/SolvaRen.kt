/*
 * Wires the tracker's parts by hand and exposes them through one instance per application. The
 * constructor builds the receivers, trackers and checkers, feeds them to the factories, and ends
 * with the TrackingStateController that start, stop and setTrackingEnabled drive. Everything
 * published on the EventBus passes through deliver, which turns the app-facing messages into
 * Events and posts them to the callbacks on the main thread. The companion keeps the instance and
 * runs the callbacks waiting on runWhenReady once initialize has built it. The controller is
 * initialised only after the first callback is added, so events from entering the stored state
 * have a receiver.
 */
package de.solvaren.tracker

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import activity.ActivityTransitionTracker
import app.broadcast.ReceiverRegistryFactory
import app.broadcast.BatterySettingsTrackerFactory
import app.factory.TrackerCoordinatorFactory
import app.factory.StateEventDispatcherFactory
import app.factory.TrackingStateControllerFactory
import app.factory.TrackingStateController
import app.notification.NotificationChannelChecker
import app.tracking.serialization.TrackingEventSerializer
import beacon.BeaconTracker
import bus.TrackingDisabledEvent
import bus.TrackingEnabledEvent
import connectivity.ConnectivityTracker
import debug.Debugger
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import eventbus.EventBus
import executor.Executor
import geofence.GeofenceTracker
import location.LocationTracker
import messaging.Messenger
import motion.AccelerationTracker
import motion.StepTracker
import options.ReceiverOptions
import platform.ReceiverConfig
import platform.ReceiverHandler
import platform.StatusManager
import processing.EventProcessor
import service.ForegroundServiceLauncher
import session.Session
import sleep.SleepModule
import sleep.WakeUpModule
import statemachine.StateMachineFactory
import timing.TimeController
import tracker.NotificationController
import transmission.BatchUploader
import transmission.BatteryChecker
import transmission.EventBatchTransmitter
import transmission.LocationChecker
import transmission.OnDemandTransmitterWorkManager
import transmission.TrackerChecker
import v4.BuildManager
import v4.ProcessExitCollector
import javax.inject.Provider

/**
 * The tracker's facade. [initialize] builds its parts through the factories in app.factory and
 * app.broadcast and enters the state kept from the last run; [start] and [stop] switch tracking;
 * what the tracker has to tell the app reaches the [Callback] on the main thread.
 */
class SolvaRen private constructor(private val application: Application, notification: Notification) {

    /**
     * Receives tracker events, always on the main thread.
     */
    interface Callback {
        fun onEvent(event: Event)
    }

    private val eventBus = EventBus()
    private val timeController = TimeController()
    private val session = Session(application)
    private val serializer = TrackingEventSerializer()
    private val eventProcessor = EventProcessor(application, eventBus, serializer)
    private val notificationController = NotificationController(eventProcessor, timeController, session)
    private val uploader = BatchUploader(eventProcessor, serializer, session, eventBus, timeController)
    private val onDemandTransmitter = OnDemandTransmitterWorkManager(application, session)
    private val batchTransmitter = EventBatchTransmitter(application, session)
    private val controller: TrackingStateController
    /**
     * Guarded by its own monitor, because addCallback and deliver can run on different threads.
     */
    private val callbacks = mutableListOf<Callback>()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        NotificationChannelChecker(notificationManager, BuildManager()).checkChannel(notification)
        notificationController.setNotification(notification)

        val receiverHandler = ReceiverHandler()
        val registry = ReceiverRegistryFactory.create({ application }, { receiverHandler }, { ReceiverConfig() }).get()
        val executor = Executor(application)
        val wakeUpModule = WakeUpModule(eventBus, timeController)
        val sleepModule = SleepModule(application, timeController)
        var stateController: TrackingStateController? = null
        // Breaks the cycle between the checkers and the controller they need. get is only valid
        // once stateController is assigned after the controller is built; an earlier call throws
        // NullPointerException.
        val controllerLazy = dagger.Lazy { stateController!! }
        val trackerChecker = TrackerChecker(application, session, controllerLazy, registry, receiverHandler)
        // One filter passed to the battery settings tracker, covering battery changes, power-save
        // mode switches and Bluetooth state changes.
        val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply {
            addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        val batterySettingsTracker = BatterySettingsTrackerFactory.create(
            { application }, { session }, { eventBus }, { executor }, { receiverHandler }, { ReceiverOptions() },
            { registry }, { timeController }, { batteryFilter }
        ).get()
        val coordinator = TrackerCoordinatorFactory.create(
            { ForegroundServiceLauncher(application, session, notificationController) },
            { ActivityTransitionTracker(application, eventBus, timeController, registry, receiverHandler) },
            { ConnectivityTracker(application, eventBus, timeController, registry, receiverHandler) },
            { AccelerationTracker(application, session, eventBus, timeController) },
            { LocationTracker(application, session, eventBus, timeController) },
            { BeaconTracker(application, session, eventBus, timeController) },
            { GeofenceTracker(application, eventBus, timeController, registry, receiverHandler) },
            { StepTracker(application, eventBus, timeController) },
            { batterySettingsTracker },
            { batchTransmitter },
            { trackerChecker },
            { LocationChecker(application, controllerLazy, registry, receiverHandler) },
            { BatteryChecker(application, eventBus, registry, receiverHandler) },
            { wakeUpModule }, { sleepModule }, { timeController }, { executor }, { eventProcessor }
        )
        val dispatcher = StateEventDispatcherFactory.create(
            coordinator, { eventProcessor }, { onDemandTransmitter }, { notificationController },
            { ProcessExitCollector(application, eventBus) }, { timeController }, { eventBus }, { Debugger() },
            { Messenger(eventBus) }, { session }
        ).get()
        controller = TrackingStateControllerFactory.create(
            { dispatcher }, { StateMachineFactory() }, { StatusManager(trackerChecker) }, { session },
            { wakeUpModule }, { sleepModule }
        ).get()
        stateController = controller
        // Subscribed last, so the bus feeds deliver only once the whole graph exists.
        eventBus.subscribe(::deliver)
    }

    /** Hands what the tracker publishes for the app to the callbacks, on the main thread. */
    private fun deliver(message: Any) {
        // Plain Events pass through, and the enabled and disabled bus events become AutoStartEvent
        // and AutoStopEvent with the same reason. Any other message is ignored.
        val event = when (message) {
            is Event -> message
            is TrackingEnabledEvent -> AutoStartEvent(message.reason)
            is TrackingDisabledEvent -> AutoStopEvent(message.reason)
            else -> return
        }
        // The list is copied under the lock and the callbacks run outside it, so a callback added
        // during delivery does not disturb the loop.
        mainHandler.post { synchronized(callbacks) { callbacks.toList() }.forEach { it.onEvent(event) } }
    }

    fun addCallback(callback: Callback) {
        // Adding the same callback twice keeps a single entry, so initialize can add it again
        // without delivering twice.
        synchronized(callbacks) { if (callback !in callbacks) callbacks += callback }
    }

    /** Tracking is allowed only while this is on; switching it off stops tracking. */
    fun setTrackingEnabled(enabled: Boolean) {
        notificationController.setTrackingEnabled(enabled)
        // Switching off also stops tracking that is running, with USER as the reason. Switching on
        // only allows start(); it does not start tracking.
        if (!enabled && session.isSessionActive()) controller.stopTracking(ToggleTracking.Reason.USER)
    }

    fun setUserToken(token: String) {
        session.userToken = token
    }

    fun setUserId(userId: String?) {
        notificationController.userId = userId
    }

    /** While on, uploads wait for an unmetered network (Wi-Fi); a change reaches the uploads already scheduled. */
    fun setWifiOnly(wifiOnly: Boolean) {
        // An unchanged value returns early, so repeated calls neither restart the batch
        // transmitter nor trigger an upload.
        if (notificationController.isWifiOnly == wifiOnly) return
        notificationController.setWifiOnly(wifiOnly)
        // Restarting the transmitter reapplies the setting to scheduled uploads, and transmit then
        // uploads the queue at once.
        batchTransmitter.start()
        transmit()
    }

    fun setUploadUrl(url: String) {
        uploader.uploadUrl = url
    }

    /** Starts tracking if it is allowed. */
    fun start() {
        // Does nothing while tracking is disabled through setTrackingEnabled(false).
        if (notificationController.isTrackingEnabled) controller.startTracking(ToggleTracking.Reason.USER)
    }

    fun stop() = controller.stopTracking(ToggleTracking.Reason.USER)

    /** Whether the user has tracking on (it may be stopped for now, for a reason it was told). */
    fun isActive(): Boolean = controller.isTrackingActive()

    /** Uploads what is queued now. */
    fun transmit() = onDemandTransmitter.transmit()

    /**
     * Called from initialize only, after the instance is stored and its first callback added.
     */
    private fun enterInitialState() = controller.initialize()

    companion object {
        const val VERSION = "1.0.0"

        // Volatile so getInstance and isReady, which read without a lock, see the instance once
        // initialize stores it.
        @Volatile
        private var instance: SolvaRen? = null
        // Filled by runWhenReady while no instance exists, and emptied by each initialize.
        private val readyCallbacks = mutableListOf<() -> Unit>()

        /**
         * Sets the tracker up once per application (later calls only add [callback]); the
         * notification's channel must exist already.
         */
        fun initialize(application: Application, notification: Notification, callback: Callback): SolvaRen {
            // Reuses the instance built for the same Application object; a different Application
            // builds a new instance and replaces it. The notification argument is only used when
            // building.
            val sdk = synchronized(this) {
                instance?.takeIf { it.application === application } ?: SolvaRen(application, notification).also {
                    instance = it
                    it.addCallback(callback)
                    it.enterInitialState()
                }
            }
            // Harmless for a new instance, whose callback is already registered, because
            // addCallback skips duplicates.
            sdk.addCallback(callback)
            // Waiting callbacks are taken and cleared under the lock, then run outside it on the
            // caller's thread, so each runs once.
            synchronized(readyCallbacks) { readyCallbacks.toList().also { readyCallbacks.clear() } }.forEach { it() }
            return sdk
        }

        fun getInstance(): SolvaRen? = instance

        fun isReady(): Boolean = instance != null

        /** Runs [callback] now if the tracker is set up, else once it is. */
        fun runWhenReady(callback: () -> Unit) {
            // The check and the queueing share the lock that initialize drains under. A callback
            // is therefore either queued before the drain or run here, because the instance is
            // stored before the drain.
            val deferred = synchronized(readyCallbacks) { (instance == null).also { if (it) readyCallbacks += callback } }
            if (!deferred) callback()
        }

        /** The location service is on. */
        fun isLocationEnabled(context: Context): Boolean = TrackerChecker.isLocationEnabled(context)

        /** Every permission tracking needs is granted. */
        fun hasRequiredPermissions(context: Context): Boolean = TrackerChecker.hasRequiredPermissions(context)

        // Null until initialize has built an instance.
        internal fun uploader(): BatchUploader? = instance?.uploader
    }
}
