/*
 * Keeps the tracking settings in Session and reports them to the event pipeline.
 * setTrackingEnabled and setWifiOnly write to Session and then call pushSettings, which sends an
 * SDKSettings event with the current time to EventProcessor. The controller also holds a
 * Notification, which must be set before requireNotification is called, or that call throws.
 */
package tracker

import android.app.Notification
import timing.TimeController
import de.solvaren.tracker.internal.core.events.batch.SDKSettings
import processing.EventProcessor
import session.Session

class NotificationController(private val eventProcessor: EventProcessor,
                             private val timeController: TimeController,
                             private val session: Session) {

    private var notification: Notification? = null

    fun pushSettings() {
        // The event carries the current time and the user's choice of uploads over Wi-Fi only.
        val trackedAt = timeController.now()
        val dto = SDKSettings(trackedAt, session.isWifiOnly)
        eventProcessor.process(dto)
    }

    var userId: String?
        get() = session.getUserId()
        set(value) {
            // Compares with the stored id first, so setting the same value writes nothing; null
            // can be stored as well.
            if (userId != value) session.setUserId(value)
        }

    val isTrackingEnabled: Boolean
        get() = session.isTrackingEnabled

    fun setTrackingEnabled(value: Boolean) {
        if (isTrackingEnabled != value) {
            session.setTrackingEnabled(value)
            pushSettings()
        }
    }

    val isWifiOnly: Boolean
        get() = session.isWifiOnly

    /** Stores the choice and pushes it (SolvaRen.setWifiOnly calls this only on a change). */
    fun setWifiOnly(value: Boolean) {
        session.isWifiOnly = value
        pushSettings()
    }

    fun setNotification(value: Notification) {
        notification = value

        notification?.apply {
            // Adds the ongoing flag to the passed object itself, so the caller's Notification is
            // changed too.
            flags = flags or Notification.FLAG_ONGOING_EVENT
        }
    }

    fun requireNotification(): Notification {
        return notification
            ?: throw IllegalStateException("Notification has not been initialized.")
    }
}
