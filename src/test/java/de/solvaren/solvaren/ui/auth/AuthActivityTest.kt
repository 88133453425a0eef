/*
 * Drives AuthActivity through its chooser and login form against one BackendServer that is shared
 * by all the tests of the class. The server is started by the first @Before and kept in the
 * companion object, so later tests reuse it and the port property it set. signIn polls the main
 * looper until the activity finishes or one of the known error messages is shown, so a test can
 * check either the navigation or the message.
 */
package de.solvaren.solvaren.ui.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import at.klimaticket.logbuch.R
import backend.BackendServer
import de.solvaren.solvaren.SolvaRenApplication
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {
    /**
     * A getter, so each use asks ApplicationProvider again for the current Application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<SolvaRenApplication>()

    @Before
    fun startBackend() {
        // Only the first test starts a server; later tests find it in the companion object.
        if (backend == null) {
            backend = BackendServer(BackendServer.load(File("stubs/data/backend.json")), 0).start()
            System.setProperty("backend.port", backend!!.port.toString())
        }
    }

    /**
     * The error resources are resolved to texts so they can be matched against what the window
     * shows.
     */
    private val errors get() = listOf(R.string.error_400, R.string.error_401, R.string.error_422, R.string.error_500,
        R.string.error_unknown).map { app.getString(it) }

    /**
     * Launched with the package's launch intent, as the app is when it is started from the
     * launcher.
     */
    private fun launch() = Robolectric.buildActivity(AuthActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /** Signs in through the chooser and the login form, and waits for the backend's reply. */
    private fun signIn(email: String, password: String): AuthActivity = launch().apply {
        findViewById<View>(R.id.chooser_layout)!!.findViewById<View>(R.id.login_button)!!.performClick()
        val form = findViewById<View>(R.id.login_layout)!!
        form.findViewById<TextView>(R.id.email_edit)!!.text = email
        form.findViewById<TextView>(R.id.password_edit)!!.text = password
        form.findViewById<View>(R.id.login_button)!!.performClick()
        // At most 100 rounds of 20 ms of sleep and 20 ms of looper time; on timeout it returns
        // silently and the caller's asserts fail instead.
        repeat(100) {
            // Either outcome ends the wait: finishing means success, and a shown error text means
            // a refusal.
            if (isFinishing || texts(window.decorView).any { it in errors }) return@apply
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun texts(view: View): List<String> = if (view is ViewGroup) {
        (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    } else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    @Test
    fun appStartsAtTheChooser() {
        // The Application was set up through the graph: tracking started with its injected fields.
        assertNotNull(app.trackerManager)
        val activity = launch()
        assertTrue(activity.findViewById<View>(R.id.chooser_layout)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.login_layout)!!.isShown)
    }

    @Test
    fun signingInOpensOnboarding() {
        val activity = signIn("anna@example.org", "anna-secret")
        // A successful sign-in starts OnboardingActivity next and finishes the auth screen.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signInErrorsShowTheirMessages() {
        assertTrue(texts(signIn("anna@example.org", "wrong").window.decorView).contains(app.getString(R.string.error_401)))
        // An empty email is shown with the 422 message, where a wrong password gets 401.
        assertTrue(texts(signIn("", "anna-secret").window.decorView).contains(app.getString(R.string.error_422)))
    }

    companion object {
        /**
         * Kept static because JUnit builds a new test instance for every test, which would lose an
         * instance field.
         */
        private var backend: BackendServer? = null
    }
}
