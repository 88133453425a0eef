package activitydata

import app.network.Result
import app.network.SolvaRenApi
import app.network.apiCall
import app.network.authorization
import app.network.language
import de.solvaren.solvaren.network.models.commons.ModesResponse
import de.solvaren.solvaren.network.models.statistics.StatisticResponse
import de.solvaren.solvaren.network.models.statistics.StatisticsResponse
import de.solvaren.solvaren.network.models.survey.SurveysResponse
import storage.SessionStore

/**
 * What the statistics, community and survey tabs read from the backend. A range is
 * "yyyy-MM-dd_yyyy-MM-dd", both days included.
 */
class ActivityRepository(
    private val apiService: SolvaRenApi,
    private val session: SessionStore
) {
    /** All users' statistics for [range], as the average of one user. */
    suspend fun fetchStatistics(range: String): Result<StatisticsResponse> =
        apiCall { apiService.getStatistics(session.authorization(), language(), range) }

    /** The signed-in user's statistics for [range]. */
    suspend fun fetchUserStatistic(range: String): Result<StatisticResponse> =
        apiCall { apiService.getUserStatistic(session.authorization(), language(), range) }

    /** The modes the statistics' entries name by key. */
    suspend fun fetchModes(): Result<ModesResponse> =
        apiCall { apiService.getModes(session.authorization(), language()) }

    suspend fun fetchSurveys(): Result<SurveysResponse> =
        apiCall { apiService.getSurveys(session.authorization()) }
}
