package session

import android.content.Context
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import statemachine.TrackingState

/**
 * The tracker's own persisted state: whether the user wants tracking (the "tracking active" flag,
 * read as [isSessionActive]), whether tracking is allowed at all, the last stop reason, the user,
 * the access token used for uploads and whether they wait for Wi-Fi. [state] is the state
 * machine's current state.
 */
class Session(context: Context) {
    private val preferences = context.getSharedPreferences("solvaren_tracker", Context.MODE_PRIVATE)

    @Volatile
    var state: TrackingState = TrackingState.Stopped

    fun setTrackingActive(active: Boolean) = preferences.edit().putBoolean(KEY_ACTIVE, active).apply()

    fun isSessionActive(): Boolean = preferences.getBoolean(KEY_ACTIVE, false)

    val isTrackingEnabled: Boolean
        get() = preferences.getBoolean(KEY_ENABLED, false)

    fun setTrackingEnabled(enabled: Boolean) = preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()

    fun setTrackingReason(reason: ToggleTracking.Reason) =
        preferences.edit().putString(KEY_REASON, reason.name).apply()

    fun getTrackingReason(): ToggleTracking.Reason =
        ToggleTracking.Reason.valueOf(preferences.getString(KEY_REASON, null) ?: ToggleTracking.Reason.UNKNOWN.name)

    fun getUserId(): String? = preferences.getString(KEY_USER, null)

    fun setUserId(userId: String?) = preferences.edit().putString(KEY_USER, userId).apply()

    var userToken: String?
        get() = preferences.getString(KEY_TOKEN, null)
        set(value) = preferences.edit().putString(KEY_TOKEN, value).apply()

    /** Uploads wait for an unmetered network (Wi-Fi) while this is on. */
    var isWifiOnly: Boolean
        get() = preferences.getBoolean(KEY_WIFI_ONLY, false)
        set(value) = preferences.edit().putBoolean(KEY_WIFI_ONLY, value).apply()

    private companion object {
        const val KEY_ACTIVE = "tracking_active"
        const val KEY_ENABLED = "tracking_enabled"
        const val KEY_REASON = "tracking_reason"
        const val KEY_USER = "user_id"
        const val KEY_TOKEN = "user_token"
        const val KEY_WIFI_ONLY = "wifi_only"
    }
}
