package tracking

import app.network.Result
import app.network.SolvaRenApi
import app.network.apiCall
import app.network.authorization
import app.network.language
import de.solvaren.solvaren.network.models.commons.ModesResponse
import de.solvaren.solvaren.network.models.commons.PurposesResponse
import storage.SessionStore

/**
 * Reads the labels stories are tracked with, modes and purposes, from the backend in the
 * device's language.
 */
class TrackingDataSource(
    private val session: SessionStore,
    private val apiService: SolvaRenApi
) {
    suspend fun fetchModes(): Result<ModesResponse> =
        apiCall { apiService.getModes(session.authorization(), language()) }

    suspend fun fetchPurposes(): Result<PurposesResponse> =
        apiCall { apiService.getPurposes(session.authorization(), language()) }
}
