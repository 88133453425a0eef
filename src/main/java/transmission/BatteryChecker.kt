/*
 * Reports power-save mode and whether the system still applies battery optimisations to the app,
 * publishing an event only when a value differs from the last one seen. start registers for
 * power-save broadcasts and checks at once; stop unregisters and forgets both values.
 */
package transmission

import android.content.Context
import android.content.IntentFilter
import android.os.PowerManager
import app.broadcast.ReceiverRegistry
import de.solvaren.tracker.BatteryOptimizationsChangedEvent
import de.solvaren.tracker.PowerSaveModeChangedEvent
import eventbus.EventBus
import platform.ReceiverHandler

/**
 * While tracking, tells the app when power-save mode or the battery optimisation of the app
 * changes (and both as they are at start).
 */
class BatteryChecker(
    private val context: Context,
    private val eventBus: EventBus,
    private val receiverRegistry: ReceiverRegistry,
    receiverHandler: ReceiverHandler
) {
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val receiver = receiverHandler.receiver { check() }
    /**
     * Null until the first check, so the first check after each start always publishes both
     * states.
     */
    private var powerSaveMode: Boolean? = null
    private var batteryOptimizations: Boolean? = null

    fun start() {
        receiverRegistry.register(receiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        check()
    }

    fun stop() {
        receiverRegistry.unregister(receiver)
        powerSaveMode = null
        batteryOptimizations = null
    }

    private fun check() {
        val powerSave = powerManager.isPowerSaveMode
        if (powerSave != powerSaveMode) {
            powerSaveMode = powerSave
            eventBus.publish(PowerSaveModeChangedEvent(powerSave))
        }
        // Inverted, so true means optimisations still apply because the app is not exempt. This
        // value is re-read only when start runs or a power-save broadcast arrives.
        val optimizations = !powerManager.isIgnoringBatteryOptimizations(context.packageName)
        if (optimizations != batteryOptimizations) {
            batteryOptimizations = optimizations
            eventBus.publish(BatteryOptimizationsChangedEvent(optimizations))
        }
    }
}
