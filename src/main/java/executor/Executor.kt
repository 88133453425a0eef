package executor

import android.content.Context
import android.os.PowerManager
import execution.PowerState

/**
 * Tells in which power state work runs now (see [PowerState]).
 */
class Executor(context: Context) {
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    fun currentPowerState(): Int = when {
        powerManager.isDeviceIdleMode -> PowerState.IDLE
        powerManager.isPowerSaveMode -> PowerState.POWER_SAVE
        else -> PowerState.ACTIVE
    }.mode()
}
