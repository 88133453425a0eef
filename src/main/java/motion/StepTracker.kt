package motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import de.solvaren.tracker.internal.core.events.batch.Debug
import eventbus.EventBus
import timing.TimeController

/**
 * Counts steps with the step counter while tracking and records every [STEPS_PER_EVENT] steps
 * walked (as a Debug event with topic "steps").
 */
class StepTracker(
    context: Context,
    private val eventBus: EventBus,
    private val timeController: TimeController
) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var firstCount: Float? = null
    private var recorded = 0

    fun start() {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        firstCount = null
        recorded = 0
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun stop() = sensorManager.unregisterListener(this)

    override fun onSensorChanged(event: SensorEvent) {
        // The counter counts since boot; steps are counted from the first value seen.
        val first = firstCount ?: event.values[0].also { firstCount = it }
        val steps = (event.values[0] - first).toInt()
        if (steps - recorded >= STEPS_PER_EVENT) {
            recorded = steps
            eventBus.publish(Debug(timeController.now(), "steps", steps.toString()))
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private companion object {
        const val STEPS_PER_EVENT = 100
    }
}
