package stations

import app.network.Result
import de.solvaren.solvaren.network.models.updates.UpdateStations

/**
 * Station corrections of public-transport tracks: sent to the backend in the app's language.
 */
class DataSource(
    private val localStore: LocalStore,
    private val remoteStore: RemoteStore
) {
    suspend fun updateStations(updateStations: UpdateStations, id: Long): Result<Unit> =
        remoteStore.updateStations(updateStations, id, localStore.language())
}
