/*
 * start publishes one DeviceSettings snapshot and registers a single receiver through
 * ReceiverRegistry, but only while the session is recording. onBroadcast then routes each intent
 * by its action. The only mutable state, lastBattery, is the baseline that holds back small
 * battery changes, and stop clears it along with the registration.
 */
package app.broadcast

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import de.solvaren.tracker.internal.core.events.batch.Battery
import de.solvaren.tracker.internal.core.events.batch.DeviceSettings
import eventbus.EventBus
import execution.PowerState
import executor.Executor
import options.ReceiverOptions
import platform.ReceiverHandler
import session.Session
import timing.TimeController
import kotlin.math.abs

/**
 * While tracking, records the battery (Battery) from ACTION_BATTERY_CHANGED and the device
 * settings (DeviceSettings) from every other broadcast its filter takes in (power-save mode,
 * Bluetooth state), and both once at start.
 */
class BatterySettingsTracker(
    private val application: Application,
    private val session: Session,
    private val eventBus: EventBus,
    private val executor: Executor,
    receiverHandler: ReceiverHandler,
    private val receiverOptions: ReceiverOptions,
    private val receiverRegistry: ReceiverRegistry,
    private val timeController: TimeController,
    private val intentFilter: IntentFilter
) {
    /**
     * The same receiver object goes to register and unregister, which lets ReceiverRegistry match
     * the two calls.
     */
    private val receiver = receiverHandler.receiver(::onBroadcast)
    private var lastBattery: Battery? = null

    fun start() {
        // When not recording, start does nothing, so it has to be called again once recording
        // begins.
        if (!session.state.isRecording()) return
        receiverRegistry.register(receiver, intentFilter)
        recordDeviceSettings()
    }

    fun stop() {
        // ReceiverRegistry ignores a receiver it never registered, so stop may run without a prior
        // start.
        receiverRegistry.unregister(receiver)
        // With no baseline, the first battery reading after a restart is always published.
        lastBattery = null
    }

    private fun onBroadcast(intent: Intent) {
        // For any other action the filter admits, the intent itself is not read; a full settings
        // snapshot is taken instead.
        if (intent.action == Intent.ACTION_BATTERY_CHANGED) recordBattery(intent) else recordDeviceSettings()
    }

    private fun recordBattery(intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // A missing level arrives as -1, and a non-positive scale would divide by zero. Either
        // case drops the reading without publishing.
        if (level < 0 || scale <= 0) return
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // Unplugged (0) and any value other than the three below map to NONE.
        val chargeType = when (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            BatteryManager.BATTERY_PLUGGED_AC -> Battery.ChargeType.AC
            BatteryManager.BATTERY_PLUGGED_USB -> Battery.ChargeType.USB
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> Battery.ChargeType.WIRELESS
            else -> Battery.ChargeType.NONE
        }
        // The second argument is level over scale, clamped to 0..1, e.g. 45 of 100 gives 0.45.
        // FULL also counts as charging, and a missing temperature becomes 0.
        val battery = Battery(
            timeController.now(),
            (level.toFloat() / scale).coerceIn(0f, 1f),
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
            chargeType,
            intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
        )
        val last = lastBattery
        // Held-back changes leave the baseline in place, so they add up: with threshold t,
        // readings that each move less than t publish once the total move from the last published
        // value reaches t.
        if (last == null || last.isCharging != battery.isCharging ||
            abs(last.status - battery.status) >= receiverOptions.minLevelChange
        ) {
            lastBattery = battery
            eventBus.publish(battery)
        }
    }

    private fun recordDeviceSettings() {
        val powerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Before Android 12, BLUETOOTH_SCAN is not a runtime permission, so it counts as granted.
        val scanGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            application.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        // A missing Bluetooth service or adapter reports Bluetooth as off. The optimisation flag
        // below is true while the app is not exempt.
        val bluetooth = application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        eventBus.publish(
            DeviceSettings(
                timeController.now(),
                !powerManager.isIgnoringBatteryOptimizations(application.packageName),
                executor.currentPowerState() == PowerState.POWER_SAVE.mode(),
                scanGranted,
                bluetooth?.adapter?.isEnabled == true
            )
        )
    }
}
