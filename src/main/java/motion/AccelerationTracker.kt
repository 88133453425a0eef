/*
 * Averages accelerometer readings over fixed windows while the session records. refresh registers
 * or unregisters this listener as recording and sensor availability change, and each registration
 * starts a fresh window. onSensorChanged adds the reading to each axis's sum. Once WINDOW_MILLIS
 * has passed since the window began, it publishes the means stamped with the current time and then
 * resets the window.
 */
package motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import de.solvaren.tracker.internal.core.events.batch.Acceleration
import eventbus.EventBus
import session.Session
import timing.TimeController

/**
 * Samples the accelerometer while tracking records and records the mean of each
 * [WINDOW_MILLIS] window as an Acceleration event.
 */
class AccelerationTracker(
    context: Context,
    private val session: Session,
    private val eventBus: EventBus,
    private val timeController: TimeController
) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var listening = false
    private var windowStart = 0L
    private var count = 0
    private val sum = FloatArray(3)

    fun refresh() {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val wanted = session.state.isRecording() && sensor != null
        if (wanted && !listening) {
            resetWindow()
            // The registration result becomes the flag, so a refused registration leaves it false
            // and the next refresh tries again.
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        } else if (!wanted && listening) {
            // A window cut short by stopping is never published; the next registration resets it.
            sensorManager.unregisterListener(this)
            listening = false
        }
    }

    fun restart() {
        sensorManager.unregisterListener(this)
        listening = false
        refresh()
    }

    override fun onSensorChanged(event: SensorEvent) {
        for (axis in 0..2) sum[axis] += event.values[axis]
        count++
        if (timeController.now() - windowStart >= WINDOW_MILLIS) {
            // count is at least 1 here, because the current sample was just added. For example, x
            // readings of 1, 2 and 3 give a mean of 2.
            eventBus.publish(Acceleration(timeController.now(), sum[0] / count, sum[1] / count, sum[2] / count))
            resetWindow()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun resetWindow() {
        windowStart = timeController.now()
        count = 0
        sum.fill(0f)
    }

    private companion object {
        const val WINDOW_MILLIS = 10_000L
    }
}
