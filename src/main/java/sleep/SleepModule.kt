package sleep

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.events.EventDispatcher
import app.events.EventListener
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import timing.TimeController

/**
 * While active (standby and stopped included), counts steps with the step detector: after
 * [STEPS_TO_WAKE] steps the device is moving again, and it asks to leave standby (ToggleStandby
 * off, reason STEPS).
 */
class SleepModule(context: Context, private val timeController: TimeController) : EventDispatcher(), SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var steps = 0

    fun register(listener: EventListener) = addListener(listener)

    fun activate() {
        if (isEnabled()) return
        setEnabled(true)
        steps = 0
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun deactivate() {
        setEnabled(false)
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (++steps >= STEPS_TO_WAKE) {
            steps = 0
            dispatch(ToggleStandby(timeController.now(), false, ToggleStandby.Reason.STEPS))
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private companion object {
        const val STEPS_TO_WAKE = 10
    }
}
