/*
 * Walks through the onboarding pager with a real sign-in from SignedIn, granting location
 * permissions through Robolectric and skipping pages with buttons whose resource names start with
 * skip_, until the all-set page leads to HomeActivity. The SessionStore here uses the preferences
 * file named after the package, so the crash-report opt-in and the onboarding flag stored by the
 * screens can be read directly. The second test writes that state itself and expects AuthActivity
 * to go straight home.
 */
package de.solvaren.solvaren.ui.onboarding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.AllSetFragment
import app.onboarding.CrashReportsFragment
import app.onboarding.LocationPermissionFragment
import app.permission.TimeProvider
import at.klimaticket.logbuch.R
import de.solvaren.solvaren.SignedIn
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.ui.auth.AuthActivity
import de.solvaren.solvaren.ui.home.HomeActivity
import de.solvaren.tracker.SolvaRen
import java.time.Duration
import modules.GsonProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.SessionStore

/**
 * Onboarding through the app's own screens and graph (signing in opens it: AuthActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Reads the same preferences file as the app, so what the screens store is checked here
     * without going through them.
     */
    private val session = SessionStore(
        app, app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE), GsonProviders.createGson(), TimeProvider()
    )
    /** Lets replies and page scrolls arrive. */
    private fun settle() = repeat(20) {
        // 20 rounds of 100 ms of looper time and a 20 ms sleep let replies and pager scrolls
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * The !! fails the test when the activity started nothing.
     */
    private fun next(from: Activity) = shadowOf(from).nextStartedActivity!!

    private fun click(activity: Activity, id: Int) {
        activity.requireViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun pagesMoveOnWhenGrantedOrSkippedStoreTheCrashReportOptInAndEndAtHomeWithTrackingStarted() {
        // The sign-in has to come first; its server is stopped at the end of the test.
        val user = SignedIn()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = onboarding.requireViewById<ViewPager2>(R.id.view_Pager)
        // The current page is the only resumed fragment; single fails if the pager has none or
        // several resumed.
        fun page() = onboarding.supportFragmentManager.fragments.single { it.isResumed }

        click(onboarding, R.id.welcome_button)
        assertTrue(page() is LocationPermissionFragment)
        // Granted before the button is clicked, so the click finds the permissions in place and
        // the pager moves on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        click(onboarding, R.id.location_permission_button)
        // After the welcome page and the location page, the pager stands at index 2.
        assertEquals(2, pager.currentItem)
        // Skip each page up to the crash reports; each skip moves on by one.
        while (page() !is CrashReportsFragment) {
            val before = pager.currentItem
            // Finds the first direct child of the page's root whose id has a resource name
            // starting with skip_; pages without one make first throw.
            val skip = (page().view as android.view.ViewGroup).let { root ->
                (0 until root.childCount).map(root::getChildAt).first { it.id != View.NO_ID && app.resources.getResourceEntryName(it.id).startsWith("skip_") }
            }
            skip.performClick()
            settle()
            // Each skip must move the pager on by exactly one page.
            assertEquals(before + 1, pager.currentItem)
        }
        // The crash-report opt-in is off until its button is clicked.
        assertFalse(session.isCrashlyticsEnabled())
        click(onboarding, R.id.enable_crash_reports_button)
        assertTrue(session.isCrashlyticsEnabled())
        assertTrue(page() is AllSetFragment)

        click(onboarding, R.id.all_set_button)
        // The all-set button stores the onboarding-finished flag before home is started.
        assertTrue(session.getBoolean(R.string.pref_onboarding_finished, false))
        val home = next(onboarding)
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(onboarding.isFinishing)
        // The sign-in asked for tracking to start after it: home starts it.
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        settle()
        assertTrue(SolvaRen.getInstance()!!.isActive())
        user.stop()
    }

    @Test
    fun aReturningUserWithOnboardingFinishedGoesStraightHome() {
        // Writing the token and the onboarding flag directly stands for an earlier sign-in, with
        // no server running.
        session.put(R.string.io_accesstoken, AccessTokenResponse("Bearer", "token", "anna@example.org"), AccessTokenResponse::class.java)
        session.putBoolean(R.string.pref_onboarding_finished, true)
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        settle()
        // AuthActivity sends this user straight to HomeActivity instead of showing its chooser.
        assertEquals(HomeActivity::class.java.name, next(auth).component!!.className)
    }
}
