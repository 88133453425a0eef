package de.solvaren.solvaren

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import at.klimaticket.logbuch.R
import backend.BackendServer
import de.solvaren.solvaren.ui.auth.AuthActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in started in-process on a free port, with [email] signed in through the auth
 * screen. Tests call [stop] when done.
 */
class SignedIn(val email: String = "anna@example.org", password: String = "anna-secret") {
    val app: Application = ApplicationProvider.getApplicationContext()
    val backend: BackendServer = BackendServer(BackendServer.load(File("stubs/data/backend.json")), 0).start()

    init {
        System.setProperty("backend.port", backend.port.toString())
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        auth.requireViewById<View>(R.id.chooser_layout).requireViewById<View>(R.id.login_button).performClick()
        val form = auth.requireViewById<View>(R.id.login_layout)
        form.requireViewById<TextView>(R.id.email_edit).text = email
        form.requireViewById<TextView>(R.id.password_edit).text = password
        form.requireViewById<View>(R.id.login_button).performClick()
        await { auth.isFinishing }
    }

    /** A value of the app's session, as the session store keeps it. */
    fun stored(key: Int): String? =
        app.getSharedPreferences(app.packageName + "_preferences", 0).getString(app.getString(key), null)

    fun stop() = backend.stop()
}

/** Lets the main looper and the backend's replies run until [condition] holds. */
fun await(condition: () -> Boolean) {
    repeat(250) {
        if (condition()) return
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
    fail("Timed out")
}

/** The texts shown in [view] and below it. */
fun texts(view: View): List<String> = if (view is ViewGroup) {
    (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
} else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())
