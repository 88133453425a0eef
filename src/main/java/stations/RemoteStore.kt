package stations

import app.network.Result
import app.network.SolvaRenApi
import app.network.apiCall
import app.network.authorization
import de.solvaren.solvaren.network.models.updates.UpdateStations
import storage.SessionStore

/**
 * The backend's side of a station correction: the timetable-match falsification of a track.
 */
class RemoteStore(
    private val session: SessionStore,
    private val apiService: SolvaRenApi
) {
    suspend fun updateStations(updateStations: UpdateStations, id: Long, language: String): Result<Unit> =
        apiCall {
            apiService.updateTimetableMatchFalsification(
                session.authorization(), language, id, updateStations.params
            )
        }
}
