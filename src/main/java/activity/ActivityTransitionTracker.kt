/*
 * Subscribes to Play services activity recognition and turns each reported transition into an
 * event on the bus. start() registers a receiver for a private broadcast action. It then asks the
 * recognition client to send enter and exit transitions for five activity types to a pending
 * intent that fires that action. stop() removes the updates and then the receiver. The started
 * flag keeps repeated start or stop calls from registering twice or unregistering what was never
 * registered.
 */
package activity

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.broadcast.ReceiverRegistry
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import de.solvaren.tracker.internal.core.events.batch.AndroidActivityTransition
import eventbus.EventBus
import platform.ReceiverHandler
import timing.TimeController

/**
 * While tracking, records the activity transitions (still, walking, in a vehicle ...) the device
 * reports as AndroidActivityTransition events.
 */
class ActivityTransitionTracker(
    private val context: Context,
    private val eventBus: EventBus,
    private val timeController: TimeController,
    private val receiverRegistry: ReceiverRegistry,
    receiverHandler: ReceiverHandler
) {
    /**
     * setPackage keeps the broadcast within this app. FLAG_MUTABLE lets Play services add the
     * transition result to the intent. The one object is passed to both the request and the remove
     * call, so stop() cancels exactly what start() asked for.
     */
    private val pendingIntent = PendingIntent.getBroadcast(
        context, 0, Intent(ACTION_TRANSITION).setPackage(context.packageName),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    )
    private val receiver = receiverHandler.receiver { intent ->
        if (!ActivityTransitionResult.hasResult(intent)) return@receiver
        for (event in ActivityTransitionResult.extractResult(intent)!!.transitionEvents) {
            val transition = if (event.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) "ENTER" else "EXIT"
            // Each event is stamped with timeController.now() when the broadcast arrives. getValue
            // throws NoSuchElementException for an activity type outside ACTIVITIES.
            eventBus.publish(AndroidActivityTransition(timeController.now(), ACTIVITIES.getValue(event.activityType), transition))
        }
    }
    private var started = false

    @SuppressLint("MissingPermission")
    fun start() {
        if (started) return
        started = true
        receiverRegistry.register(receiver, IntentFilter(ACTION_TRANSITION))
        // Builds ten transitions, ENTER and EXIT for each of the five mapped activities, e.g.
        // STILL enter, STILL exit, WALKING enter.
        val transitions = ACTIVITIES.keys.flatMap { activity ->
            listOf(ActivityTransition.ACTIVITY_TRANSITION_ENTER, ActivityTransition.ACTIVITY_TRANSITION_EXIT).map {
                ActivityTransition.Builder().setActivityType(activity).setActivityTransition(it).build()
            }
        }
        ActivityRecognition.getClient(context).requestActivityTransitionUpdates(ActivityTransitionRequest(transitions), pendingIntent)
    }

    @SuppressLint("MissingPermission")
    fun stop() {
        if (!started) return
        started = false
        ActivityRecognition.getClient(context).removeActivityTransitionUpdates(pendingIntent)
        receiverRegistry.unregister(receiver)
    }

    private companion object {
        const val ACTION_TRANSITION = "de.solvaren.tracker.ACTIVITY_TRANSITION"
        val ACTIVITIES = mapOf(
            DetectedActivity.STILL to "STILL", DetectedActivity.WALKING to "WALKING", DetectedActivity.RUNNING to "RUNNING",
            DetectedActivity.ON_BICYCLE to "ON_BICYCLE", DetectedActivity.IN_VEHICLE to "IN_VEHICLE"
        )
    }
}
