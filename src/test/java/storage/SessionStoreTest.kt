/*
 * Checks that SessionStore keeps sign-in data across instances, and how isSessionActive judges a
 * stored token and tracking validity. Every store comes from newStore over the same preferences
 * file, so what one instance puts another reads back. The second test changes one stored value at
 * a time and checks the verdict after each.
 */
package storage

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.permission.TimeProvider
import app.util.isSessionActive
import at.klimaticket.logbuch.R
import com.google.gson.Gson
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class SessionStoreTest {
    private val application: Application = ApplicationProvider.getApplicationContext()

    /** A new store over the same preferences, as after a restart of the app. */
    private fun newStore() = SessionStore(
        application,
        application.getSharedPreferences("session", Context.MODE_PRIVATE),
        Gson(),
        TimeProvider(),
    )

    /**
     * Wraps an end time, or null for none, in a validity response; only the end varies between
     * tests.
     */
    private fun validity(endsAt: String?) = TrackingValidityResponse(
        TrackingValidityResponse.Data("1", "tracking_validity", TrackingValidityResponse.Attributes(endsAt))
    )

    @Test
    fun signInAndTrackingValiditySurviveANewInstance() {
        // Three days ahead keeps the validity unexpired, so the session can still count as active
        // after the reload.
        val endsAt = ZonedDateTime.now().plusDays(3).toString()
        newStore().apply {
            put(R.string.io_accesstoken, AccessTokenResponse("Bearer", "abc", "a@b.at"), AccessTokenResponse::class.java)
            put(R.string.io_trackingvalidity, validity(endsAt), TrackingValidityResponse::class.java)
            putLong(R.string.pref_last_transmission_millis, 1_700_000_000_000L)
            setDeviceToken("fcm-token")
        }

        val restarted = newStore()
        assertEquals("abc", restarted.getAccessTokenResponse()!!.accessToken)
        // The test expects getAccessToken to join type and token with a space: Bearer and abc give
        // Bearer abc.
        assertEquals("Bearer abc", restarted.getAccessToken()!!.auth)
        assertEquals(endsAt, restarted.getTrackingValidity()!!.data!!.attributes!!.trackingEndsAt)
        assertEquals(1_700_000_000_000L, restarted.getLong(R.string.pref_last_transmission_millis, 0L))
        assertEquals("fcm-token", restarted.getDeviceToken())
        assertTrue(isSessionActive(restarted))

        // Putting null is expected to drop the stored token, so even a fresh store reads none.
        restarted.put(R.string.io_accesstoken, null, AccessTokenResponse::class.java)
        assertNull(newStore().getAccessTokenResponse())
    }

    @Test
    fun sessionIsActiveOnlyWithATokenAndUnexpiredValidity() {
        val store = newStore()
        assertFalse(isSessionActive(store))
        // With nothing stored, lastTransmission gives a dash.
        assertEquals("-", store.lastTransmission())

        store.put(R.string.io_accesstoken, AccessTokenResponse("Bearer", "abc", null), AccessTokenResponse::class.java)
        assertTrue(isSessionActive(store))

        // An end one minute past makes the session inactive despite the token; with the null end
        // below it counts as active again.
        store.put(R.string.io_trackingvalidity, validity(ZonedDateTime.now().minusMinutes(1).toString()), TrackingValidityResponse::class.java)
        assertFalse(isSessionActive(store))

        store.put(R.string.io_trackingvalidity, validity(null), TrackingValidityResponse::class.java)
        assertTrue(isSessionActive(store))
    }
}
