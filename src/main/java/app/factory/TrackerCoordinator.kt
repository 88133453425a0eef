/*
 * Brings the trackers, checkers, sleep and wake-up modules, event processor and foreground service
 * into the configuration for each tracking state. Every lifecycle method first resets the time
 * controller. Each one then touches the beacon tracker only when the executor's current power
 * state equals PowerState.ACTIVE's mode. start and restartWithNotification start the event
 * processor before any component, while stop and pause stop it near the end. stop and pause run
 * the same steps except that stop starts trackerChecker and pause stops it.
 */
package app.factory

import executor.Executor
import execution.PowerState
import android.app.Notification
import app.broadcast.BatterySettingsTracker
import processing.EventProcessor
import sleep.SleepModule
import sleep.WakeUpModule
import activity.ActivityTransitionTracker
import service.ForegroundServiceLauncher
import timing.TimeController
import beacon.BeaconTracker
import connectivity.ConnectivityTracker
import geofence.GeofenceTracker
import location.LocationTracker
import motion.AccelerationTracker
import motion.StepTracker
import transmission.BatteryChecker
import transmission.EventBatchTransmitter
import transmission.LocationChecker
import transmission.TrackerChecker

internal class TrackerCoordinator(
    private val foregroundServiceLauncher: ForegroundServiceLauncher,
    private val activityTransitionTracker: ActivityTransitionTracker,
    private val connectivityTracker: ConnectivityTracker,
    private val accelerationTracker: AccelerationTracker,
    private val locationTracker: LocationTracker,
    private val beaconTracker: BeaconTracker,
    private val geofenceTracker: GeofenceTracker,
    private val stepTracker: StepTracker,
    private val batterySettingsTracker: BatterySettingsTracker,
    private val eventBatchTransmitter: EventBatchTransmitter,
    private val trackerChecker: TrackerChecker,
    private val locationChecker: LocationChecker,
    private val batteryChecker: BatteryChecker,
    private val wakeUpModule: WakeUpModule,
    private val sleepModule: SleepModule,
    private val timeController: TimeController,
    private val eventProcessor: EventProcessor,
    private val executor: Executor
) {

    /**
     * Start tracker
     */
    fun start() {
        // The clock is reset before the processor and components start, so they begin from the
        // reset time.
        timeController.reset()
        eventProcessor.start()

        sleepModule.activate()
        wakeUpModule.activate()
        stepTracker.start()
        activityTransitionTracker.start()

        connectivityTracker.start()
        // Location and acceleration trackers are refreshed rather than started. stop and pause use
        // the same refresh calls.
        locationTracker.refresh()
        accelerationTracker.refresh()
        geofenceTracker.start()
        batterySettingsTracker.start()

        locationChecker.start()
        batteryChecker.start()
        trackerChecker.start()
        eventBatchTransmitter.start()
        // The foreground service is started here without a notification. The restart path instead
        // launches it with one.
        foregroundServiceLauncher.start()

        // Beacons start only in the ACTIVE power mode. In any other mode they are neither started
        // nor stopped by this method.
        if (executor.currentPowerState() == PowerState.ACTIVE.mode()) {
            beaconTracker.start()
        }
    }

    /**
     * Reset tracker
     */
    fun restartWithNotification(notification: Notification) {
        timeController.reset()
        eventProcessor.start()

        // The restart path launches the service with the given notification first. Unlike start,
        // it then turns off the wake-up module, step and geofence tracking and the sleep module.
        foregroundServiceLauncher.launch(notification)
        wakeUpModule.deactivate()
        stepTracker.stop()
        geofenceTracker.stop()
        activityTransitionTracker.start()
        connectivityTracker.start()
        sleepModule.deactivate()

        // Location, acceleration and beacon trackers get restart() here, not refresh() or start().
        locationTracker.restart()
        accelerationTracker.restart()
        batterySettingsTracker.start()

        locationChecker.start()
        batteryChecker.start()
        trackerChecker.start()
        eventBatchTransmitter.start()

        if (executor.currentPowerState() == PowerState.ACTIVE.mode()) {
            beaconTracker.restart()
        }
    }

    /**
     * Stop tracker
     */
    fun stop() {
        timeController.reset()
        locationTracker.refresh()
        accelerationTracker.refresh()
        connectivityTracker.stop()
        activityTransitionTracker.stop()
        geofenceTracker.stop()
        stepTracker.stop()
        batterySettingsTracker.stop()

        // On shutdown, sleep detection is activated while wake-up is deactivated. start activates
        // both.
        sleepModule.activate()
        wakeUpModule.deactivate()

        locationChecker.stop()
        batteryChecker.stop()
        // The tracker checker is started even when tracking stops. This is the only step where
        // stop differs from pause.
        trackerChecker.start()

        // The event processor is stopped after the trackers, following any events the dispatcher's
        // effect handlers already passed to it.
        eventProcessor.stop()
        foregroundServiceLauncher.start()

        if (executor.currentPowerState() == PowerState.ACTIVE.mode()) {
            beaconTracker.start()
        }
    }

    /**
     * Same sequence as stop, except that trackerChecker is stopped instead of started.
     */
    fun pause() {
        timeController.reset()
        locationTracker.refresh()
        accelerationTracker.refresh()
        connectivityTracker.stop()
        activityTransitionTracker.stop()
        geofenceTracker.stop()
        stepTracker.stop()
        batterySettingsTracker.stop()

        sleepModule.activate()
        wakeUpModule.deactivate()

        locationChecker.stop()
        batteryChecker.stop()
        trackerChecker.stop()

        eventProcessor.stop()
        foregroundServiceLauncher.start()

        if (executor.currentPowerState() == PowerState.ACTIVE.mode()) {
            beaconTracker.start()
        }
    }

    /**
     * Only launches the foreground service. No tracker, checker or clock is touched.
     */
    fun launchForeground(notification: Notification) =
        foregroundServiceLauncher.launch(notification)
}
