/*
 * Passes the mode and purpose fetches straight to the data source and returns its Result
 * unchanged, failures included, so the backend call and authorization happen there.
 */
package tracking

import app.network.Result
import de.solvaren.solvaren.network.models.commons.ModesResponse
import de.solvaren.solvaren.network.models.commons.PurposesResponse

/**
 * The modes and purposes a storyline is labelled with.
 */
class TrackingRepository(private val trackingDataSource: TrackingDataSource) {

    suspend fun fetchModes(): Result<ModesResponse> = trackingDataSource.fetchModes()

    suspend fun fetchPurposes(): Result<PurposesResponse> = trackingDataSource.fetchPurposes()
}
