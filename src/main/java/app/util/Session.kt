package app.util

import app.session.SessionStore
import java.time.ZonedDateTime

/**
 * A session is active while an access token is stored and the tracking validity the server sent,
 * if any, has not ended.
 */
fun isSessionActive(session: SessionStore): Boolean {
    val accessToken = session.getAccessTokenResponse()?.accessToken
    val trackingEndsAt = session.getTrackingValidity()?.data?.attributes?.trackingEndsAt
    return !accessToken.isNullOrEmpty() &&
        (trackingEndsAt == null || !parseZonedDateTime(trackingEndsAt).isBefore(ZonedDateTime.now()))
}
