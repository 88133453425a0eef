/*
 * Robolectric tests that drive a signed-in user through the settings, battery-optimisation, info
 * and account-deletion screens, and check which activity each button starts, what the screens
 * show, and what the backend and the stored values hold afterwards. Each test gets a fresh
 * SignedIn in signIn and ends it in stop, so app, backend and the stored token belong to that test
 * alone. A screen reached by a button is built from the intent the previous activity started, so
 * each test follows the path a user would take. Dialogs are answered through confirm.
 */
package de.solvaren.solvaren.ui.settings

import android.Manifest.permission
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import at.klimaticket.logbuch.R
import de.solvaren.solvaren.SignedIn
import de.solvaren.solvaren.await
import de.solvaren.solvaren.texts
import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity
import de.solvaren.solvaren.ui.auth.AuthActivity
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity
import de.solvaren.solvaren.ui.info.InfoActivity
import de.solvaren.tracker.SolvaRen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * Created anew before each test, and app is read through it, so neither can be used before
     * signIn has run.
     */
    private lateinit var signedIn: SignedIn
    private val app get() = signedIn.app

    @Before
    fun signIn() {
        signedIn = SignedIn()
    }

    @After
    fun stop() = signedIn.stop()

    /**
     * Clicks the positive button of the newest AlertDialog, then idles the main looper so the work
     * the click posts has run before the caller asserts on its outcome.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Shared by the sign-out and account-deletion tests: FLAG_ACTIVITY_CLEAR_TASK must be set,
     * tested as a non-zero bitwise and, and the stored access token must be gone.
     */
    private fun assertAuthOpenedAsNewTask(started: Intent) {
        assertEquals(AuthActivity::class.java.name, started.component?.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(signedIn.stored(R.string.io_accesstoken))
    }

    @Test
    fun showsTheEmailAndTheSwitchStartsAndStopsTracking() {
        // Permissions and the location service are set before the activity is built, so both the
        // screen and the tracker see them from the start.
        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION,
            permission.ACCESS_BACKGROUND_LOCATION, permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(signedIn.email, settings.requireViewById<TextView>(R.id.user_email).text.toString())
        val switch = settings.requireViewById<CompoundButton>(R.id.trackingOnSwitch)
        // Each click toggles tracking, and after both the start and the stop the tracker singleton
        // and the switch's checked state must agree.
        switch.performClick()
        assertTrue(SolvaRen.getInstance()!!.isActive())
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(SolvaRen.getInstance()!!.isActive())
        assertFalse(switch.isChecked)
    }

    @Test
    fun signOutClearsTheSessionAndOpensTheAuthScreen() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.requireViewById<TextView>(R.id.logoutButton).performClick()
        confirm()
        // nextStartedActivity takes the first intent the settings activity started, which must be
        // the auth screen, and the settings screen must itself be finishing.
        assertAuthOpenedAsNewTask(shadowOf(settings).nextStartedActivity)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun theBatteryScreenButtonOpensTheSettingsAndItsFooterTheFaq() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.requireViewById<View>(R.id.battery_optimization_layout).performClick()
        // The battery screen is built from the intent the settings row started, so it receives
        // whatever extras a real launch would carry.
        val battery = Robolectric.buildActivity(BatteryOptimizationActivity::class.java,
            shadowOf(settings).nextStartedActivity).setup().get()
        battery.requireViewById<View>(R.id.battery_optimization_button).performClick()
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(battery).nextStartedActivity.action)
        battery.requireViewById<View>(R.id.battery_optimization_faq_footer).performClick()
        // Only the path of the opened URI is compared with the FAQ path string.
        assertEquals(app.getString(R.string.uri_path_faq), shadowOf(battery).nextStartedActivity.data?.path)
    }

    @Test
    fun infoRowsFollowThePermissions() {
        shadowOf(app).grantPermissions(permission.ACTIVITY_RECOGNITION)
        shadowOf(app).denyPermissions(permission.POST_NOTIFICATIONS)
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup()
        // Reads the RecyclerView's texts afresh on each call and returns the text that follows the
        // given title, which is that row's status; if the title is missing, indexOf gives -1, so
        // index 0, the first text, is returned.
        fun row(title: Int): String {
            val rows = texts(info.get().requireViewById<RecyclerView>(R.id.preferenceRecyclerView))
            return rows[rows.indexOf(app.getString(title)) + 1]
        }
        assertEquals(app.getString(R.string.info_status_granted), row(R.string.info_status_activity_permission))
        assertEquals(app.getString(R.string.info_status_denied), row(R.string.info_status_notification_permission))
        // The permissions are swapped while the screen exists; stop, start and visible make the
        // activity show again, and both rows must now report the opposite status.
        shadowOf(app).denyPermissions(permission.ACTIVITY_RECOGNITION)
        shadowOf(app).grantPermissions(permission.POST_NOTIFICATIONS)
        info.stop().start().visible()
        assertEquals(app.getString(R.string.info_status_denied), row(R.string.info_status_activity_permission))
        assertEquals(app.getString(R.string.info_status_granted), row(R.string.info_status_notification_permission))
    }

    /**
     * Opens the info screen, taps account deletion, builds the deletion screen from the started
     * intent, confirms its dialog and waits until that screen finishes; both callers rely on it
     * finishing whether the deletion succeeds or fails.
     */
    private fun deleteFromInfo(): AccountDeletionActivity {
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        info.requireViewById<TextView>(R.id.account_deletion_button).performClick()
        val deletion = Robolectric.buildActivity(AccountDeletionActivity::class.java, shadowOf(info).nextStartedActivity)
            .setup().get()
        confirm()
        // A single looper idle is not relied on here; await polls the condition until the deletion
        // screen finishes.
        await { deletion.isFinishing }
        return deletion
    }

    @Test
    fun deletingTheAccountRemovesTheUserAndOpensTheAuthScreen() {
        // Checked first, so the later assertNull shows that the deletion removed the user, not
        // that the user never existed.
        assertNotNull(signedIn.backend.user(signedIn.email))
        val deletion = deleteFromInfo()
        assertNull(signedIn.backend.user(signedIn.email))
        assertAuthOpenedAsNewTask(shadowOf(deletion).nextStartedActivity)
    }

    @Test
    fun aFailedDeletionShowsTheServerErrorAndKeepsTheUser() {
        // Replaces the handler for the user endpoint with one that answers status 500 with no body
        // (length -1), so the deletion fails at the server.
        signedIn.backend.addHandler("/json_api/user") { exchange ->
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        deleteFromInfo()
        // The toast must carry the app's text for a 500, and both the backend user and the stored
        // token must survive the failed attempt.
        assertEquals(app.getString(R.string.error_500), ShadowToast.getTextOfLatestToast())
        assertNotNull(signedIn.backend.user(signedIn.email))
        assertNotNull(signedIn.stored(R.string.io_accesstoken))
    }
}
