/*
 * Tests the statistics, community and survey tabs of HomeActivity after a sign-in done over the
 * API, with the token put into the preferences file named after the package and onboarding marked
 * finished. Each test starts a BackendServer from the seed JsonObject held in data, which is
 * loaded once per test instance; one test changes that object after start and the server serves
 * the change. settle advances the main looper while real time passes for replies. Expected figures
 * are fetched from the server through ActivityRepository instead of being written out.
 */
package de.solvaren.solvaren.ui.home

import activitydata.ActivityRepository
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.network.Result
import app.permission.TimeProvider
import app.statistics.StatisticsFragment
import at.klimaticket.logbuch.R
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import community.CommunityFragment
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import de.solvaren.solvaren.views.GaugeView
import devicetoken.DeviceTokenManager
import java.io.File
import java.time.Duration
import java.time.LocalDate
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storage.SessionStore

/**
 * The statistics, community and survey tabs of the home screen, through the app's graph against the backend
 * stand-in started in-process, signed in as its user anna (tracks on 2024-05-02 and -03).
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val gson = GsonProviders.createGson()
    /**
     * Uses the preferences file named after the package, the one the home screen is expected to
     * find the token in.
     */
    private val session = SessionStore(
        app, app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE), gson, TimeProvider()
    )
    /**
     * Loaded once per test instance and passed to the server, so changes made to it during a test
     * reach the server's replies.
     */
    private val data = BackendServer.load(File("stubs/data/backend.json"))
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<HomeActivity>
    private lateinit var home: HomeActivity

    @Before
    fun signIn() {
        server = BackendServer(data, 0).start()
        System.setProperty(ServiceModule.PORT_PROPERTY, server.port.toString())
        val api = ServiceModule().provideApiService(app, gson, "test")
        val token = runBlocking { DeviceTokenManager(api, session).requestAccessToken(UserCredentials("anna@example.org", "anna-secret")) }
        session.put(R.string.io_accesstoken, (token as Result.Success).value, AccessTokenResponse::class.java)
        // Marks onboarding as done, so the test does not go through its pages first.
        session.putBoolean(R.string.pref_onboarding_finished, true)
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        // Lets the home screen's first requests get their replies before any test checks its
        // views.
        settle()
    }

    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty(ServiceModule.PORT_PROPERTY)
    }

    /**
     * 25 rounds of 100 ms looper time and a 20 ms sleep: 2.5 s of looper time and about 0.5 s of
     * real time for the replies.
     */
    private fun settle() = repeat(25) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun open(tab: Int) {
        // Setting selectedItemId switches the tab just as a tap would.
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
        settle()
    }

    private fun <T : View> view(id: Int): T = home.requireViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** Chooses the year [year] in the tab's picker. */
    private fun chooseYear(year: Int) {
        // The third date tab is the year picker that this method uses.
        view<TabLayout>(R.id.date_tab_layout).getTabAt(2)!!.select()
        settle()
        val list = view<RecyclerView>(R.id.date_recycler)
        // The year's position is the current year minus it, with the current year at position 0:
        // if the current year is N, year N minus 2 sits at position 2.
        list.findViewHolderForAdapterPosition(LocalDate.now().year - year)!!.itemView.performClick()
        settle()
    }

    /** The stand-in's 2024 statistics: the user's own ([of] "user") or the average of all users. */
    private fun standInStatistics(of: String): StatisticEntity = runBlocking {
        val repository = ActivityRepository(ServiceModule().provideApiService(app, gson, "test"), session)
        // "user" gives the signed-in user's statistics; any other value gives the figures over all
        // users.
        if (of == "user") (repository.fetchUserStatistic("2024-01-01_2024-12-31") as Result.Success).value.data
        else (repository.fetchStatistics("2024-01-01_2024-12-31") as Result.Success).value.data
    }

    @Test
    fun aChosenTabOutlastsRecreationAndWithoutTheDaysScreenTheFirstShownTabIsSelected() {
        val bar = { view<BottomNavigationView>(R.id.bottom_navigation) }
        val shown = { home.supportFragmentManager.findFragmentById(R.id.content) }
        open(R.id.nav_community)
        // Recreating the activity must keep the chosen tab and show its fragment.
        home = controller.recreate().get()
        settle()
        assertEquals(R.id.nav_community, bar().selectedItemId)
        assertTrue(shown() is CommunityFragment)

        // Switching off daysEnabled in the seed makes a newly launched home screen fall back to
        // the statistics tab.
        data.getAsJsonObject("appConfiguration").addProperty("daysEnabled", false)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle()
        assertEquals(R.id.nav_statistics, bar().selectedItemId)
        assertTrue(shown() is StatisticsFragment)
    }

    @Test
    fun statisticsShowTheStandInsFiguresForTheChosenRangeAndNoDataForAnEmptyOne() {
        open(R.id.nav_statistics)
        // The newest week is chosen at start: no tracks in it.
        assertTrue(view<View>(R.id.no_data_layout).isShown)
        chooseYear(2024)
        val figures = standInStatistics("user")
        assertFalse(view<View>(R.id.no_data_layout).isShown)
        assertEquals(figures.co2SumKg, text(R.id.overall_value))
        assertEquals(app.getString(R.string.statistics_trips, figures.trackCount),
            (view<android.view.ViewGroup>(R.id.totalOverviewGraphsLayout).getChildAt(0) as TextView).text.toString())
        // One graph view is added for each per-mode entry of the co2 statistic.
        assertEquals(figures.attributes.first { it.name == "co2" }.absolutes.size, view<android.view.ViewGroup>(R.id.graphs_container).childCount)
    }

    @Test
    fun communityShowsTheUserAgainstTheAverage() {
        open(R.id.nav_community)
        chooseYear(2024)
        val me = standInStatistics("user")
        val average = standInStatistics("all")
        val emissions = view<View>(R.id.emissions_layout)
        assertEquals(app.getString(R.string.community_co2, me.co2SumKg), emissions.requireViewById<TextView>(R.id.me_text).text.toString())
        assertEquals(app.getString(R.string.community_co2, average.co2SumKg), emissions.requireViewById<TextView>(R.id.average_text).text.toString())
        val speed = view<View>(R.id.travel_speed_layout)
        assertEquals(app.getString(R.string.community_speed, me.averageSpeedKmh), speed.requireViewById<TextView>(R.id.me_text).text.toString())
        // The gauge shows the user's speed over the larger of the two speeds, so the faster one
        // fills it: a user speed of 20 against an average of 25 gives 0.8.
        assertEquals((me.averageSpeedKmh / maxOf(me.averageSpeedKmh, average.averageSpeedKmh)).toFloat(),
            speed.requireViewById<GaugeView>(R.id.me_image).value, 0.001f)
    }

    @Test
    fun theSurveyTabLoadsTheStandInsSurveyAndBackGoesBackInTheWebViewFirst() {
        open(R.id.nav_survey)
        val web = view<WebView>(R.id.web_view)
        // The survey's relative path is loaded from the same host and port as the API.
        val survey = "http://127.0.0.1:${server.port}/surveys/mobility-2024"
        assertEquals(survey, web.url)
        // The survey's own link to its next page, as the web view records it.
        shadowOf(web).pushEntryToHistory(survey)
        shadowOf(web).pushEntryToHistory("$survey?page=2")
        // The first back press goes back within the web view's history and leaves the activity
        // open.
        home.onBackPressed()
        assertEquals(survey, web.url)
        assertFalse(home.isFinishing)
        // With no history left, the next back press finishes the home screen.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
