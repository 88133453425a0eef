package ui.storyline

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.network.Result
import app.permission.TimeProvider
import at.klimaticket.logbuch.R
import backend.BackendServer
import com.google.gson.JsonObject
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.ui.home.HomeActivity
import devicetoken.DeviceTokenManager
import kotlinx.coroutines.runBlocking
import modules.GsonProviders
import modules.ServiceModule
import org.junit.After
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storage.SessionStore
import java.io.File
import java.time.Duration

/**
 * The home screen with its days tab, run from HomeActivity through the app's own graph against the
 * backend stand-in (started in-process on a free port), signed in as the stand-in's first user.
 */
abstract class StorylineScreen {
    protected val app: Application = ApplicationProvider.getApplicationContext()
    protected val data: JsonObject = BackendServer.load(File("stubs/data/backend.json"))
    private var server: BackendServer? = null
    protected lateinit var controller: ActivityController<HomeActivity>
    protected lateinit var home: HomeActivity

    protected val fragment get() = home.supportFragmentManager.fragments.filterIsInstance<StorylineFragment>().single()
    protected val viewModel get() = ViewModelProvider(fragment, fragment.viewModelFactory)[StorylineViewModel::class.java]
    protected val list get() = home.findViewById<RecyclerView>(R.id.recycler_view)!!

    /** Starts the stand-in on [data] and the home screen, and waits for the days tab to load. */
    protected fun start() {
        server = BackendServer(data, 0).start()
        System.setProperty(ServiceModule.PORT_PROPERTY, server!!.port.toString())
        val gson = GsonProviders.createGson()
        val session = SessionStore(app, app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE), gson, TimeProvider())
        val tokens = DeviceTokenManager(ServiceModule().provideApiService(app, gson, "test"), session)
        val token = runBlocking { (tokens.requestAccessToken(UserCredentials("anna@example.org", "anna-secret")) as Result.Success).value }
        session.put(R.string.io_accesstoken, token, AccessTokenResponse::class.java)
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        waitFor { stories().isNotEmpty() }
    }

    @After
    fun stop() {
        server?.stop()
        System.clearProperty(ServiceModule.PORT_PROPERTY)
    }

    /** Runs the main looper while the app talks to the stand-in, until [done]. */
    protected fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /** The stories the days tab shows now. */
    protected fun stories(): List<Story> = viewModel.storylineLiveData.value?.stories.orEmpty()

    /** The stand-in's stored story [id] of the signed-in user. */
    protected fun stored(id: Long): JsonObject = data.getAsJsonArray("users")[0].asJsonObject
        .getAsJsonArray("stories").map { it.asJsonObject }.first { it["id"].asLong == id }

    protected fun tap(view: View?) {
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
