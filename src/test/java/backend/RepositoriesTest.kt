/*
 * Runs the app's repositories over real HTTP against a BackendServer that each test starts from
 * the JSON seed file and stops afterwards, so every test begins with unchanged seed data. The
 * server's port reaches the API client through a system property, so the property is set before
 * ServiceModule builds the API. signIn stores the token that DeviceTokenManager obtains into the
 * SessionStore that the repositories also receive; until then the days requests fail with the 401
 * message. Successes are unwrapped with value, and failures are compared as the string resource
 * that ApiError maps their exception to.
 */
package backend

import activitydata.ActivityRepository
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.network.SolvaRenApi
import app.network.ApiError
import app.network.Result
import app.permission.TimeProvider
import at.klimaticket.logbuch.R
import days.UnconfirmedDaysRepository
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.updates.ConfirmDay
import de.solvaren.solvaren.network.models.updates.UpdateStations
import de.solvaren.solvaren.network.models.updates.UpdateStay
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationAttributes
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotationData
import devicetoken.DeviceTokenManager
import kotlinx.coroutines.runBlocking
import modules.GsonProviders
import modules.ServiceModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.SessionStore
import tracking.TrackingDataSource
import tracking.TrackingRepository
import java.io.File

/**
 * The repositories against the backend stand-in, started in-process on a free port with the
 * seed data of stubs/data.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val application: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var session: SessionStore
    private lateinit var api: SolvaRenApi
    private lateinit var days: UnconfirmedDaysRepository
    private lateinit var tokens: DeviceTokenManager

    @Before
    fun startBackend() {
        // A port of 0 lets the server take a free port; the real one is read back from
        // server.port.
        server = BackendServer(BackendServer.load(File("stubs/data/backend.json")), 0).start()
        // Set before provideApiService runs below, so the client it builds targets this server's
        // port.
        System.setProperty(ServiceModule.PORT_PROPERTY, server.port.toString())
        val gson = GsonProviders.createGson()
        // One SessionStore over the "session" preferences is handed to days, tokens and the ad hoc
        // repositories, so a token put by signIn is seen by all of them.
        session = SessionStore(application, application.getSharedPreferences("session", Context.MODE_PRIVATE), gson, TimeProvider())
        api = ServiceModule().provideApiService(application, gson, "test")
        days = UnconfirmedDaysRepository(session, api)
        tokens = DeviceTokenManager(api, session)
    }

    @After
    fun stopBackend() {
        server.stop()
        // Cleared after stopping so no later test starts with this test's port.
        System.clearProperty(ServiceModule.PORT_PROPERTY)
    }

    /**
     * The cast to Result.Success makes a refused sign-in fail the test with a ClassCastException
     * instead of letting it go on without a token.
     */
    private fun signIn(email: String = "anna@example.org", password: String = "anna-secret") = runBlocking {
        val token = (tokens.requestAccessToken(UserCredentials(email, password)) as Result.Success).value
        session.put(R.string.io_accesstoken, token, AccessTokenResponse::class.java)
    }

    /**
     * Throws ClassCastException on a Result.Error, which fails the test at the call that went
     * wrong.
     */
    private fun <T : Any> value(result: Result<T>): T = (result as Result.Success).value

    /**
     * Tests compare resource ids such as R.string.error_401 rather than shown texts, so they don't
     * depend on translations.
     */
    private fun message(result: Result<*>): Int = ApiError.fromException((result as Result.Error).exception).errorMessageRes

    /**
     * Fetches again on every call, so after an update it shows what the backend now holds rather
     * than an earlier copy.
     */
    private fun stories(day: String = "2024-05-02") = runBlocking { value(days.fetchStories(day)).storyline }

    /**
     * first throws NoSuchElementException when the id is not in the storyline, such as after a
     * stay was removed.
     */
    private fun story(id: Long): Story = stories().first { it.id == id }

    @Test
    fun signInGivesATokenAndWrongPasswordOrNoTokenThe401Message() = runBlocking {
        assertEquals(R.string.error_401, message(tokens.requestAccessToken(UserCredentials("anna@example.org", "wrong"))))
        // No token is stored yet, so the days request gets the 401 message, the same as a wrong
        // password.
        assertEquals(R.string.error_401, message(days.fetchDays()))
        signIn()
        assertEquals("anna@example.org", session.getAccessTokenResponse()!!.email)
        assertTrue(days.fetchDays().isSuccess)
        // An empty email is answered with the 422 message, not 401.
        assertEquals(R.string.error_422, message(tokens.requestAccessToken(UserCredentials("", "x"))))
    }

    @Test
    fun daysComeNewestFirstAndTheStorylineWithItsLabels() = runBlocking {
        signIn()
        val list = value(days.fetchDays()).days
        // The newer day comes first.
        assertEquals(listOf("2024-05-03", "2024-05-02"), list.map { it.date })
        assertEquals(listOf(false, true), list.map { it.hasUnconfirmedStorylineItems })
        // timestamp must equal the epoch milliseconds of dateTime for the same day.
        assertEquals(list[1].dateTime.toInstant().toEpochMilli(), list[1].timestamp)

        val storyline = stories()
        assertEquals(listOf("Stay", "Track", "Stay", "Gap", "Track", "Stay"), storyline.map { it.type })
        assertTrue(storyline[1].length > 1000f)
        assertEquals("Wien Hbf", storyline[4].startStation!!.name)
        assertTrue(storyline[4].publicTransport)

        // Built ad hoc over the same session and api, so it sends the same token.
        val labels = TrackingRepository(TrackingDataSource(session, api))
        // The track's mode key must be among the modes the backend lists; first throws otherwise.
        val bicycle = value(labels.fetchModes()).modes.first { it.key == storyline[1].mode }
        // color.value is compared as an Int, and toInt on the Long literal keeps its 32 bits, sign
        // included.
        assertEquals(0xFF7CB342.toInt(), bicycle.color.value)
        assertEquals("/markers/work.png", value(labels.fetchPurposes()).purposes.first { it.key == "work" }.markerPath)
        // A day that is not in the date form the other calls use is refused with the 422 message.
        assertEquals(R.string.error_422, message(days.fetchStories("May 2nd")))
    }

    @Test
    fun confirmingADayConfirmsItsStories() = runBlocking {
        signIn()
        // Gaps are left out here and in the check below, so only the confirmable items count.
        val ids = stories().filter { !it.confirmed && it.type != "Gap" }.map { it.id }
        assertTrue(days.confirmDay(ConfirmDay(ids.toLongArray(), true), "2024-05-02").isSuccess)
        assertTrue(stories().filter { it.type != "Gap" }.all { it.confirmed })
        // Once this day is confirmed, no day in the list has unconfirmed items left.
        assertFalse(value(days.fetchDays()).days.any { it.hasUnconfirmedStorylineItems })
        assertEquals(R.string.error_422, message(days.confirmDay(ConfirmDay(longArrayOf(201), true), "2024-05-02")))
    }

    @Test
    fun editingTracksStaysAndStations() = runBlocking {
        signIn()
        // The update sends a copy of the fetched story with the changed fields, and the id is
        // passed again as the second argument.
        assertTrue(days.updateTrack(UpdateTrack(story(102).copy(mode = "e_car", comment = "borrowed")), 102).isSuccess)
        assertEquals("e_car" to "borrowed", story(102).let { it.mode to it.comment })
        // An unknown mode key is refused with the 422 message.
        assertEquals(R.string.error_422, message(days.updateTrack(UpdateTrack(story(102).copy(mode = "rocket")), 102)))

        assertTrue(days.updateStay(UpdateStay(story(103).copy(purpose = "leisure")), 103).isSuccess)
        assertEquals("leisure", story(103).purpose)
        // A stay marked misdetectedCompletely disappears from the storyline instead of being kept
        // with a flag.
        assertTrue(days.updateStay(UpdateStay(story(106).copy(misdetectedCompletely = true)), 106).isSuccess)
        assertFalse(stories().any { it.id == 106L })

        // apply changes the fetched story's start station in place, and that story is then sent as
        // the update.
        val train = story(105).apply { startStation!!.misdetected = true }
        assertTrue(days.updateStations(UpdateStations(train), 105).isSuccess)
        assertEquals(true, story(105).startStation!!.misdetected)
        // The end station was not flagged, so its misdetected stays null.
        assertEquals(null, story(105).endStation!!.misdetected)
    }

    @Test
    fun aGapAnnotationIsCreatedAndDeleted() = runBlocking {
        signIn()
        // Only the mode varies, so the valid and the refused call differ in nothing else.
        fun annotation(mode: String) = UserGapAnnotation(UserGapAnnotationData(UserGapAnnotationAttributes(
            "AnnotatedTrack", null, 2, mode, "2024-05-02T12:05+02:00[Europe/Vienna]", "2024-05-02T12:35+02:00",
            "Schottentor", "Karlsplatz", "Europe/Vienna", "Europe/Vienna")))
        assertEquals("bus", value(days.addUserGapAnnotation(annotation("bus"))).data.attributes.mode)
        // single fails unless exactly one annotated track exists on the day.
        val annotated = stories().single { it.type == "AnnotatedTrack" }
        assertEquals("bus" to "Schottentor", annotated.mode to annotated.startStationName)
        // The annotation takes the gap's place in the storyline.
        assertFalse(stories().any { it.type == "Gap" })
        assertEquals(R.string.error_422, message(days.addUserGapAnnotation(annotation("rocket"))))

        assertEquals("AnnotatedTrack", value(days.deleteUserGapAnnotation(annotated.uuid)).data.attributes.type)
        // Deleting brings back exactly one Gap and leaves nothing whose type starts with
        // Annotated.
        assertEquals(listOf("Gap"), stories().filter { it.type.startsWith("Annotated") || it.type == "Gap" }.map { it.type })
        // A second delete of the same uuid gives the unknown-error message, not 422.
        assertEquals(R.string.error_unknown, message(days.deleteUserGapAnnotation(annotated.uuid)))
    }

    @Test
    fun statisticsAreComputedFromTheTracksOfTheRange() = runBlocking {
        signIn()
        val activities = ActivityRepository(api, session)
        // The range is two days joined by an underscore; a string without that form is refused
        // below with 422.
        val may = value(activities.fetchUserStatistic("2024-05-01_2024-05-31")).data
        assertEquals(4, may.trackCount)
        assertTrue(may.hasStatistics && may.hasCarbonEmission)
        val distance = may.attributes.first { it.name == "distance" }
        // The distance total must match the sum of the per-mode absolutes within 0.2; a null entry
        // fails the test at the !!.
        assertEquals(may.distanceKm, distance.absolutes.sumOf { it!!.value }, 0.2)
        // The car entry comes first in the absolutes.
        assertEquals("car", distance.absolutes.first()!!.mode)

        val secondOfMay = value(activities.fetchUserStatistic("2024-05-02_2024-05-02")).data
        assertEquals(2, secondOfMay.trackCount)
        // A range without any tracks reports hasStatistics as false rather than failing.
        assertFalse(value(activities.fetchUserStatistic("2023-01-01_2023-01-31")).data.hasStatistics)
        val everybody = value(activities.fetchStatistics("2024-05-01_2024-05-31"))
        // fetchStatistics covers every user, so its userCount is 2, where fetchUserStatistic
        // covers only the signed-in one.
        assertEquals(2, everybody.userCount)
        assertEquals(R.string.error_422, message(activities.fetchUserStatistic("last-week")))
    }

    @Test
    fun surveysAppConfigurationTrackingValidityAndDeviceToken() = runBlocking {
        signIn()
        val survey = value(ActivityRepository(api, session).fetchSurveys()).data.single()
        assertEquals("/surveys/mobility-2024", survey.attributes.url)
        assertTrue(value(tokens.fetchAppConfigurations()).data.attributes.screens.surveyEnabled)
        assertEquals("2099-12-31T23:59:59+01:00", value(tokens.fetchTrackingValidity()).data!!.attributes!!.trackingEndsAt)
        assertTrue(tokens.registerDeviceToken("fcm-token").isSuccess)
        // An empty token is accepted as well.
        assertTrue(tokens.registerDeviceToken("").isSuccess)
    }

    @Test
    fun aDeletedAccountCanNoLongerSignIn() = runBlocking {
        // Signs in as the second seeded user, whose account is deleted below.
        signIn("ben@example.org", "ben-secret")
        assertEquals("2", value(tokens.deleteUser()).data.id)
        // The token held from before the deletion is now refused with 401.
        assertEquals(R.string.error_401, message(days.fetchDays()))
        assertEquals(R.string.error_401, message(tokens.requestAccessToken(UserCredentials("ben@example.org", "ben-secret"))))
    }

    @Test
    fun noConnectionGivesTheUnknownError() = runBlocking {
        signIn()
        // Stopping the server mid-test makes the next request fail without any reply.
        server.stop()
        // A failed connection maps to the unknown-error message, not to any HTTP one.
        assertEquals(R.string.error_unknown, message(days.fetchDays()))
    }
}
