/*
 * Declares the backend's HTTP endpoints as suspend functions for Retrofit, which generates the
 * implementation. Each call sends one request and returns the retrofit2.Response, so an HTTP error
 * status arrives as a response with isSuccessful false rather than as an exception, while network
 * failures still throw. The caller supplies the full Authorization header on every call that takes
 * one, so no token is kept here. requestAccessToken and activateAccount take no Authorization
 * header, and both return an AccessTokenResponse. Some calls also send a locale as
 * Accept-Language, and for Response<Unit> calls only the status is used.
 */
package app.network

import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse
import de.solvaren.solvaren.network.models.commons.ModesResponse
import de.solvaren.solvaren.network.models.commons.PurposesResponse
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.ActivationToken
import de.solvaren.solvaren.network.models.credentials.DeviceToken
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.days.DaysResponse
import de.solvaren.solvaren.network.models.statistics.StatisticResponse
import de.solvaren.solvaren.network.models.statistics.StatisticsResponse
import de.solvaren.solvaren.network.models.storyline.StorylineResponse
import de.solvaren.solvaren.network.models.survey.SurveysResponse
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import de.solvaren.solvaren.network.models.updates.ConfirmDay
import de.solvaren.solvaren.network.models.updates.UpdateStay
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import de.solvaren.solvaren.network.models.user.UserResponse
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. The /api and /json_api prefixes therefore have to be part
 * of each path here.
 */
interface SolvaRenApi {

    /**
     * Returns valid purposes of tracking.
     */
    @GET("/api/purposes")
    suspend fun getPurposes(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") locale: String
    ): Response<PurposesResponse>

    /**
     * Returns an access token for given credentials
     */
    @POST("/api/token")
    suspend fun requestAccessToken(
        @Header("Accept-Language") locale: String,
        @Body credentials: UserCredentials
    ): Response<AccessTokenResponse>

    /**
     * Creates a new UserGapAnnotation
     */
    @POST("/json_api/user_gap_annotations")
    suspend fun createUserGapAnnotation(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") locale: String,
        @Body userGapAnnotation: UserGapAnnotation
    ): Response<UserGapAnnotationResponse>

    /**
     * Registers the device token
     */
    @POST("/api/device_token")
    suspend fun registerDeviceToken(
        @Header("Authorization") authorization: String,
        @Body deviceToken: DeviceToken
    ): Response<Unit>

    /**
     * Delete a user
     */
    @DELETE("/json_api/user")
    suspend fun deleteUser(
        @Header("Authorization") authorization: String
    ): Response<UserResponse>

    /**
     * Updates a UserGapAnnotation
     */
    @PATCH("/json_api/user_gap_annotations/{uuid}")
    suspend fun updateUserGapAnnotation(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") locale: String,
        @Path("uuid") uuid: String,
        @Body userGapAnnotation: UserGapAnnotation
    ): Response<UserGapAnnotationResponse>

    /**
     * Activates a user account and returns an access token
     */
    @POST("/api/activation")
    suspend fun activateAccount(
        @Body token: ActivationToken
    ): Response<AccessTokenResponse>

    /**
     * Reads the app configuration with only the Authorization header; unlike getPurposes, getModes
     * or the statistics calls, no Accept-Language locale is sent.
     */
    @GET("/json_api/app_configuration")
    suspend fun getAppConfigurations(
        @Header("Authorization") authorization: String
    ): Response<AppConfigurationsResponse>

    /**
     * The uuid is URL-encoded into a single path segment. Although the body type is
     * UserGapAnnotationResponse, Retrofit gives a null body() for a 204 or 205 reply, so callers
     * must not assume a body on a successful delete.
     */
    @DELETE("/json_api/user_gap_annotations/{uuid}")
    suspend fun deleteUserGapAnnotation(
        @Header("Authorization") authorization: String,
        @Path("uuid") uuid: String
    ): Response<UserGapAnnotationResponse>

    /**
     * Changes a stay destination/label
     *
     * @param id id of the stay to be changed
     */
    @PATCH("/api/stays/{id}")
    suspend fun updateStay(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long,
        @Body body: UpdateStay
    ): Response<Unit>

    /**
     * Returns the trackable travel modes.
     */
    @GET("/api/modes")
    suspend fun getModes(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") locale: String
    ): Response<ModesResponse>

    /**
     * Returns statistics for the given date range.
     */
    @GET("/json_api/statistics/{range}")
    suspend fun getStatistics(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") locale: String,
        @Path("range") dateRange: String
    ): Response<StatisticsResponse>

    /**
     * Returns the surveys.
     */
    @GET("/json_api/surveys")
    suspend fun getSurveys(
        @Header("Authorization") authorization: String
    ): Response<SurveysResponse>

    /**
     * Updates a timetable match falsification with the given query parameters.
     */
    @PUT("/json_api/timetable_match_falsifications/{id}")
    suspend fun updateTimetableMatchFalsification(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") locale: String,
        @Path("id") id: Long,
        @QueryMap params: Map<String, Boolean>,
    ): Response<Unit>

    /**
     * Returns the tracking validity.
     */
    @GET("/json_api/tracking_validity")
    suspend fun getTrackingValidity(
        @Header("Authorization") authorization: String
    ): Response<TrackingValidityResponse>

    /**
     * Confirms a day.
     */
    @PATCH("/api/days/{day}")
    suspend fun confirmDay(
        @Header("Authorization") authorization: String,
        @Path("day") day: String,
        @Body body: ConfirmDay
    ): Response<Unit>

    /**
     * Returns the days.
     */
    @GET("/api/days")
    suspend fun getDays(
        @Header("Authorization") authorization: String,
    ): Response<DaysResponse>

    /**
     * Returns a storyline for requested day.
     */
    @GET("/api/storyline/{day}")
    suspend fun getStoryline(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") locale: String,
        @Path("day") day: String,
    ): Response<StorylineResponse>

    /**
     * Changes a track destination/label
     *
     * @param id id of the track to be changed
     */
    @PATCH("/api/tracks/{id}")
    suspend fun updateTrack(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long,
        @Body body: UpdateTrack
    ): Response<Unit>

    /**
     * Uses the same range path as getStatistics plus a /user suffix, and returns one
     * StatisticResponse instead of a StatisticsResponse. dateRange fills one path segment and is
     * encoded, so a slash in it becomes %2F instead of adding a segment.
     */
    @GET("/json_api/statistics/{range}/user")
    suspend fun getUserStatistic(
        @Header("Authorization") authorization: String,
        @Header("Accept-Language") locale: String,
        @Path("range") dateRange: String
    ): Response<StatisticResponse>
}
