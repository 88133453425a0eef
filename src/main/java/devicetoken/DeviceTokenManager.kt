package devicetoken

import app.network.Result
import app.network.SolvaRenApi
import app.network.apiCall
import app.network.authorization
import app.network.language
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.ActivationToken
import de.solvaren.solvaren.network.models.credentials.DeviceToken
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import de.solvaren.solvaren.network.models.user.UserResponse
import storage.SessionStore

/**
 * The account's calls to the backend: the access token (for credentials or an activation link),
 * the device's push token, the user's app configuration and tracking validity, and deleting the
 * user. AccountManager reaches the backend through it.
 */
class DeviceTokenManager(
    private val apiService: SolvaRenApi,
    private val session: SessionStore
) {
    suspend fun requestAccessToken(credentials: UserCredentials): Result<AccessTokenResponse> =
        apiCall { apiService.requestAccessToken(language(), credentials) }

    suspend fun activateAccount(token: ActivationToken): Result<AccessTokenResponse> =
        apiCall { apiService.activateAccount(token) }

    /** Registers the push [token] of this device for the signed-in user (or the one of [authorization]). */
    suspend fun registerDeviceToken(token: String, authorization: String = session.authorization()): Result<Unit> =
        apiCall { apiService.registerDeviceToken(authorization, DeviceToken(token)) }

    suspend fun fetchAppConfigurations(): Result<AppConfigurationsResponse> =
        apiCall { apiService.getAppConfigurations(session.authorization()) }

    suspend fun fetchTrackingValidity(): Result<TrackingValidityResponse> =
        apiCall { apiService.getTrackingValidity(session.authorization()) }

    suspend fun deleteUser(): Result<UserResponse> =
        apiCall { apiService.deleteUser(session.authorization()) }
}
