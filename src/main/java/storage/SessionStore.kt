package storage

import android.app.Application
import android.content.SharedPreferences
import androidx.annotation.StringRes
import app.permission.TimeProvider
import app.util.DateTimeUtils
import at.klimaticket.logbuch.R
import com.google.gson.Gson
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse

/**
 * The signed-in user's session and the app's stored state, kept in SharedPreferences so that it
 * outlives the process. Keys are string resources; objects are stored as Gson JSON.
 */
class SessionStore(
    private val application: Application,
    private val preferences: SharedPreferences,
    private val gson: Gson,
    private val timeProvider: TimeProvider,
) {

    private fun key(@StringRes key: Int): String = application.getString(key)

    /**
     * Stores [value] as JSON of [type]; a null value removes the entry.
     */
    fun put(@StringRes key: Int, value: Any?, type: Class<*>) {
        if (value == null) {
            preferences.edit().remove(key(key)).apply()
        } else {
            preferences.edit().putString(key(key), gson.toJson(value, type)).apply()
        }
    }

    /**
     * Reads an object stored by [put]; null when nothing is stored.
     */
    fun <T> get(@StringRes key: Int, type: Class<T>): T? =
        preferences.getString(key(key), null)?.let { gson.fromJson(it, type) }

    fun putString(@StringRes key: Int, value: String) =
        preferences.edit().putString(key(key), value).apply()

    fun getString(@StringRes key: Int, defaultValue: String): String =
        preferences.getString(key(key), defaultValue) ?: defaultValue

    fun putBoolean(@StringRes key: Int, value: Boolean) =
        preferences.edit().putBoolean(key(key), value).apply()

    fun getBoolean(@StringRes key: Int, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key(key), defaultValue)

    fun putLong(@StringRes key: Int, value: Long) =
        preferences.edit().putLong(key(key), value).apply()

    fun setLong(@StringRes key: Int, value: Long) = putLong(key, value)

    fun getLong(@StringRes key: Int, defaultValue: Long): Long =
        preferences.getLong(key(key), defaultValue)

    fun setInt(@StringRes key: Int, value: Int) =
        preferences.edit().putInt(key(key), value).apply()

    /**
     * The response of the last sign-in, as stored under io_accesstoken; null when signed out.
     */
    fun getAccessTokenResponse(): AccessTokenResponse? =
        get(R.string.io_accesstoken, AccessTokenResponse::class.java)

    fun getAccessToken(): AccessTokenResponse? = getAccessTokenResponse()

    /**
     * The last tracking validity the server sent, stored with [put] under io_trackingvalidity.
     */
    fun getTrackingValidity(): TrackingValidityResponse? =
        get(R.string.io_trackingvalidity, TrackingValidityResponse::class.java)

    fun getDeviceToken(): String? = preferences.getString(key(R.string.pref_device_token), null)

    fun setDeviceToken(token: String) = putString(R.string.pref_device_token, token)

    /**
     * The user's crash-report opt-in; off until the user turns it on.
     */
    fun isCrashlyticsEnabled(): Boolean = getBoolean(R.string.pref_crash_reports_enabled, false)

    /** Date and time of the last successful transmission, or "-" if there was none. */
    fun lastTransmission(): String = formatMillis(getLong(R.string.pref_last_transmission_millis, 0L))

    /** Date and time of the last location that was transmitted, or "-" if there was none. */
    fun lastTransmittedLocation(): String =
        formatMillis(getLong(R.string.pref_last_transmitted_location_millis, 0L))

    /**
     * Ends the session: removes everything stored, e.g. on logout.
     */
    fun clear() = preferences.edit().clear().apply()

    private fun formatMillis(millis: Long): String = if (millis == 0L) {
        "-"
    } else {
        DateTimeUtils.formatDateTime(
            DateTimeUtils.fromEpochMillis(millis).withZoneSameInstant(timeProvider.now().zone)
        )
    }
}
