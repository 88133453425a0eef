/*
 * Receives tracker events as SolvaRen.Callback and turns them into stored preferences,
 * notifications and TrackingStateChangedEvent posts. It also starts and stops the tracker through
 * the proxy. startTracking registers this object as the callback and so must run before any events
 * arrive. startTrackingWithPermissions walks the user through enabling the tracker and granting
 * permissions, then starts it. The session store holds the shared state: the interrupted flag, the
 * last transmission and location times, and the time of the last expiry notification.
 */
package app.tracking

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.location.Location
import android.util.Log
import app.events.TrackingStateChangedEvent
import app.solvaren.SolvaRenProxy
import app.permission.PermissionManager
import app.session.EventBus
import app.session.SessionStore
import app.util.isSessionActive
import app.util.parseZonedDateTime
import app.util.toEpochMillis
import app.work.UnconfirmedDaysWorkManager
import at.klimaticket.logbuch.R
import de.solvaren.tracker.AutoStartEvent
import de.solvaren.tracker.AutoStopEvent
import de.solvaren.tracker.BatteryOptimizationsChangedEvent
import de.solvaren.tracker.Event
import de.solvaren.tracker.LocationEvent
import de.solvaren.tracker.SolvaRen
import de.solvaren.tracker.PowerSaveModeChangedEvent
import de.solvaren.tracker.Reason
import de.solvaren.tracker.TransmissionEvent
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

class TrackingCallback(
    private val application: Application,
    private val session: SessionStore,
    private val eventBus: EventBus,
    private val unconfirmedDaysWorkManager: UnconfirmedDaysWorkManager,
    private val solvaRenProxy: SolvaRenProxy,
    private val buildManager: DeviceInfo,
    private val notificationServiceManager: NotificationServiceManager,
    private val wifiEnabledReceiverManager: WifiEnabledReceiverManager,
    private val permissionSettingsManager: PermissionManager,
) : SolvaRen.Callback {

    /**
     * Holds the latest location from saveLastLocation in memory only. Its time is also persisted.
     */
    private var lastLocation: Location? = null

    companion object Defaults

    override fun onEvent(event: Event) {
        Log.d("SOLVAREN", "onEvent: $event")
        // Every event is logged under "SOLVAREN". Event types not listed are ignored.
        when (event) {
            is AutoStartEvent -> onAutoStart(event.reason)
            is AutoStopEvent -> onAutoStop(event.reason)
            is LocationEvent -> saveLastLocation(event.location)
            is TransmissionEvent -> onTransmission(event)
            is BatteryOptimizationsChangedEvent ->
                onBatteryOptimizationsChanged(event.isEnabled)
            is PowerSaveModeChangedEvent -> onPowerSaveModeChanged(
                event.isEnabled,
            )
        }
    }

    @SuppressLint("RestrictedApi")
    fun startTracking() {
        // The notification is created first because initialize takes it. Passing this object means
        // onEvent receives tracker events only after this call.
        val notification = notificationServiceManager.createTrackingNotification()
        solvaRenProxy.initialize(application, notification, this)
        // Tracking is allowed only with an active session. Without sign-in the tracker is
        // initialized but left disallowed.
        solvaRenProxy.setTrackingEnabled(hasActiveSession())
        // Registers the Wi-Fi receiver when the proxy is ready and unregisters it otherwise, so
        // repeated calls bring the registration in line with readiness.
        updateWifiReceiver()
        if (buildManager.usesClientId) {
            solvaRenProxy.setClientId("YOUR_SOLVAREN_CLIENT_ID")
        }
    }

    fun startTrackingWithPermissions(activity: Activity) {
        // isTrackingValid is true when no end time is stored, so a missing validity response does
        // not block starting.
        if (isTrackingValid()) {
            when {
                // Opens the tracker settings and returns without starting. The user must trigger
                // this method again.
                !permissionSettingsManager.isSolvaRenEnabled() ->
                    permissionSettingsManager.openSolvaRenSettings(activity)
                !permissionSettingsManager.isSolvaRenRunning() ->
                    permissionSettingsManager.requestLocationAndActivityRecognition(activity) {
                        startTrackingWithPermissions(activity)
                    }
                else -> {
                    val authResponse = session.getAccessTokenResponse()!!
                    // The user token is handed to the proxy before start, so the tracker starts
                    // with the current session's token.
                    solvaRenProxy.setUserToken(authResponse.accessToken)
                    // A sign-in after launch left the tracker disallowed (startTracking); the session allows it now.
                    solvaRenProxy.setTrackingEnabled(hasActiveSession())
                    // The Wi-Fi-only preference defaults to false when it has never been set.
                    solvaRenProxy.setWifiOnly(session.getBoolean(R.string.pref_wifi_only, false))
                    solvaRenProxy.start()
                    // A manual start clears the interrupted flag that onAutoStop may have set.
                    session.putBoolean(R.string.pref_key_tracker_interrupted, false)
                    eventBus.post(TrackingStateChangedEvent(true))

                    // The receiver and the reminder are set up only after start, and stopTracking
                    // undoes both.
                    wifiEnabledReceiverManager.register()
                    if (buildManager.supportsUnconfirmedDaysReminder) {
                        unconfirmedDaysWorkManager.schedule()
                    }
                }
            }
        } else {
            // When validity has expired, a start request becomes a full stop.
            stopTracking()
        }
    }

    fun stopTracking() {
        solvaRenProxy.stop()
        // Unlike onAutoStop, this clears the interrupted flag, so a deliberate stop is not
        // reported as an interruption.
        session.putBoolean(R.string.pref_key_tracker_interrupted, false)
        eventBus.post(TrackingStateChangedEvent(false))
        wifiEnabledReceiverManager.unregister()
        if (buildManager.supportsUnconfirmedDaysReminder) {
            unconfirmedDaysWorkManager.cancel()
        }
    }

    fun runWhenReady(onComplete: () -> Unit) {
        solvaRenProxy.runWhenReady(onComplete)
    }

    fun getLastDisableNotificationTime(): Long =
        session.getLong(R.string.pref_last_disable_notification_time, 0L)

    /**
     * Tracking counts as valid unless the stored end time lies strictly before now, so an end time
     * equal to now is still valid. A missing response, data, attributes or end time all yield
     * true.
     */
    fun isTrackingValid(): Boolean {
        val validityResponse = session.getTrackingValidity()
        return validityResponse?.data?.attributes?.trackingEndsAt
            ?.let { trackingEndsAt ->
                !parseZonedDateTime(trackingEndsAt).isBefore(ZonedDateTime.now())
            }
            ?: true
    }

    fun isTrackerInterrupted() =
        session.getBoolean(R.string.pref_key_tracker_interrupted, false)

    fun isSolvaRenReady() = solvaRenProxy.isReady()

    fun hasActiveSession() = isSessionActive(session)

    fun setTrackingEnabled(enabled: Boolean) {
        solvaRenProxy.setTrackingEnabled(enabled)
    }

    fun setWifiOnly(enabled: Boolean) {
        solvaRenProxy.setWifiOnly(enabled)
    }

    /**
     * A stored zero means the notification was never shown, so it is due at once. Otherwise it is
     * due only once more than one day has passed. For example, 25 hours is due, while exactly 24
     * hours is not, because the comparison is strict.
     */
    private fun isNotificationDue() =
        if (getLastDisableNotificationTime() == 0L) {
            true
        } else {
            val currentTime = ZonedDateTime.now()
            val interval =
                currentTime.toEpochMillis() - getLastDisableNotificationTime()

            interval > TimeUnit.DAYS.toMillis(1)
        }

    /**
     * For these two reasons, it cancels the notification that onAutoStop showed for the same
     * reason. Other reasons only reset the flag and post the event.
     */
    private fun onAutoStart(reason: Reason) {
        when (reason) {
            Reason.PERMISSION ->
                notificationServiceManager.cancelNotification(
                    NotificationType.MISSING_REQUIRED_PERMISSION,
                )
            Reason.LOCATION_SERVICE ->
                notificationServiceManager.cancelNotification(
                    NotificationType.LOCATION_DEACTIVATED,
                )
            else -> {}
        }

        session.putBoolean(R.string.pref_key_tracker_interrupted, false)
        eventBus.post(TrackingStateChangedEvent(true))
    }

    /**
     * For the permission and location-service reasons, it shows a notification that onAutoStart
     * cancels later.
     */
    private fun onAutoStop(reason: Reason) {
        when (reason) {
            Reason.PERMISSION -> notificationServiceManager.showMissingPermissionNotification()
            Reason.LOCATION_SERVICE -> notificationServiceManager.showLocationDeactivatedNotification()
            else -> {}
        }

        // Marks the stop as coming from the tracker itself, which isTrackerInterrupted reports.
        session.putBoolean(R.string.pref_key_tracker_interrupted, true)
        eventBus.post(TrackingStateChangedEvent(false))
    }

    private fun onTransmission(event: TransmissionEvent) {
        // Validity is checked on every transmission, success or error. Stopping here does not skip
        // the success bookkeeping below.
        if (!isTrackingValid()) {
            stopTracking()
            if (isNotificationDue()) {
                notificationServiceManager.showTrackingExpiredNotification()
                // The time is stored only when the notification is actually shown, so the one-day
                // gap counts from the last shown notification.
                session.putLong(
                    R.string.pref_last_disable_notification_time,
                    ZonedDateTime.now().toEpochMillis(),
                )
            }
        }
        when (event) {
            is TransmissionEvent.Success -> {
                val eventTime = event.timestamp
                // The event timestamp is stored as the last transmission time, and trackedTo as
                // the end of the transmitted data.
                session.putLong(R.string.pref_last_transmission_millis, eventTime)

                val lastTransmittedTimestamp = event.trackedTo
                session.putLong(
                    R.string.pref_last_transmitted_event_millis,
                    lastTransmittedTimestamp,
                )

                val lastLocationTime =
                    session.getLong(R.string.pref_last_tracked_location_millis, 0L)
                val startTime = event.trackedFrom
                val endTime = event.trackedTo
                // The inclusive range means the last tracked location counts as transmitted only
                // when its time falls within trackedFrom..trackedTo. For example, a location at
                // 500 with range 400..600 is stored, while 650 leaves the previous value in place.
                // With no location saved yet, the default 0 is stored only if the range includes
                // 0.
                if (lastLocationTime in startTime..endTime) {
                    session.putLong(
                        R.string.pref_last_transmitted_location_millis,
                        lastLocationTime,
                    )
                }
            }
            is TransmissionEvent.Error -> {
            }
            else -> {}
        }
    }

    private fun saveLastLocation(location: Location) {
        lastLocation = location
        // The location's time is persisted for the range check in onTransmission.
        session.putLong(
            R.string.pref_last_tracked_location_millis,
            location.time,
        )
    }

    private fun onBatteryOptimizationsChanged(enabled: Boolean) {
    }

    private fun onPowerSaveModeChanged(enabled: Boolean) {
        // Showing and cancelling use the same power-save notification type, so turning the mode
        // off removes the notification shown when it was turned on.
        if (enabled) {
            notificationServiceManager.showPowerSaveModeNotification()
        } else {
            notificationServiceManager.cancelNotification(
                NotificationType.POWER_SAVE_MODE_ENABLED,
            )
        }
    }

    private fun updateWifiReceiver() {
        // Depends on the proxy's readiness at the moment of the call.
        if (isSolvaRenReady()) {
            wifiEnabledReceiverManager.register()
        } else {
            wifiEnabledReceiverManager.unregister()
        }
    }
}
