/*
 * Each call wraps one SolvaRenApi request in apiCall, which yields a Result rather than the raw
 * reply. The Authorization value is read from the SessionStore inside that block, so a token
 * change applies to the next request. Some endpoints also take language(); fetchDays, confirmDay,
 * updateTrack, updateStay and deleteUserGapAnnotation do not. No state is kept between calls.
 */
package days

import app.network.Result
import app.network.SolvaRenApi
import app.network.apiCall
import app.network.authorization
import app.network.language
import de.solvaren.solvaren.network.models.days.DaysResponse
import de.solvaren.solvaren.network.models.storyline.StorylineResponse
import de.solvaren.solvaren.network.models.updates.ConfirmDay
import de.solvaren.solvaren.network.models.updates.UpdateStations
import de.solvaren.solvaren.network.models.updates.UpdateStay
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationResponse
import storage.SessionStore

/**
 * The user's days and their storylines on the backend, and every correction of them: confirming,
 * editing tracks, stays and stations, and the user's gap annotations. A day is "yyyy-MM-dd".
 */
class UnconfirmedDaysRepository(
    private val session: SessionStore,
    private val apiService: SolvaRenApi
) {
    suspend fun fetchDays(): Result<DaysResponse> =
        apiCall { apiService.getDays(session.authorization()) }

    /**
     * Sends language() alongside the day. confirmDay below uses the same day format but no
     * language.
     */
    suspend fun fetchStories(day: String): Result<StorylineResponse> =
        apiCall { apiService.getStoryline(session.authorization(), language(), day) }

    /**
     * Note the order: the API takes the day before the ConfirmDay, the reverse of this method's
     * parameters.
     */
    suspend fun confirmDay(confirmDay: ConfirmDay, day: String): Result<Unit> =
        apiCall { apiService.confirmDay(session.authorization(), day, confirmDay) }

    /**
     * id is the track's id. As with confirmDay, the API wants the id before the body, reversed
     * from the parameters here.
     */
    suspend fun updateTrack(updateTrack: UpdateTrack, id: Long): Result<Unit> =
        apiCall { apiService.updateTrack(session.authorization(), id, updateTrack) }

    suspend fun updateStay(updateStay: UpdateStay, id: Long): Result<Unit> =
        apiCall { apiService.updateStay(session.authorization(), id, updateStay) }

    /**
     * Sends the station verdicts of track [id] as its timetable-match falsification.
     */
    suspend fun updateStations(updateStations: UpdateStations, id: Long): Result<Unit> =
        apiCall {
            // Only updateStations.params is sent, not the object itself, so a station without a
            // verdict is simply absent from the request.
            apiService.updateTimetableMatchFalsification(
                session.authorization(), language(), id, updateStations.params
            )
        }

    suspend fun addUserGapAnnotation(userGapAnnotation: UserGapAnnotation): Result<UserGapAnnotationResponse> =
        apiCall { apiService.createUserGapAnnotation(session.authorization(), language(), userGapAnnotation) }

    suspend fun updateUserGapAnnotation(
        uuid: String,
        userGapAnnotation: UserGapAnnotation
    ): Result<UserGapAnnotationResponse> = apiCall {
        apiService.updateUserGapAnnotation(session.authorization(), language(), uuid, userGapAnnotation)
    }

    /**
     * Unlike create and update, deletion sends no language() and no body, only the uuid.
     */
    suspend fun deleteUserGapAnnotation(uuid: String): Result<UserGapAnnotationResponse> =
        apiCall { apiService.deleteUserGapAnnotation(session.authorization(), uuid) }
}
