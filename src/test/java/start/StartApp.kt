package start

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.net.BindException
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start (README, "Start the app"), not a test: surefire runs it only when named (-Dtest=StartApp).
 * Starts the backend stand-in (unless one already listens on its port), opens the app from its launcher
 * under Robolectric and follows -Dsteps, separated by ';': tap:<id name>, type:<id name>=<text>, back,
 * tab:<menu item id name>, touch:<id name>[=<x>,<y>] (a finger down and up at x, y in the pictures' pixels, or in
 * the view's middle), pick:<n> (item n of the list in the dialog shown last), time:<h>:<m> (set in the time picker
 * shown last, then its OK). After each step it writes target/start/NN.png and prints the activity and the
 * texts shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /** The activities opened and not yet closed; the last is shown. */
    private val stack = mutableListOf<ActivityController<Activity>>()
    private val current: Activity get() = stack.last().get()
    private var shots = 0

    @Test
    fun start() {
        val backend = try {
            BackendServer(BackendServer.load(File("stubs/data/backend.json")), System.getProperty("backend.port", "8089").toInt()).start()
        } catch (running: BindException) {
            null
        }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        show("start")
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            perform(step)
            show(step)
        }
        backend?.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val activity = Class.forName(intent.component!!.className) as Class<Activity>
        stack += Robolectric.buildActivity(activity, intent).setup()
        settle()
    }

    private fun perform(step: String) {
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':')) {
            "tap" -> find(arg).performClick()
            "type" -> (find(arg.substringBefore('=')) as TextView).text = arg.substringAfter('=')
            "back" -> current.onBackPressed()
            "tab" -> (views(current.window.decorView).first { it is BottomNavigationView } as BottomNavigationView)
                .selectedItemId = id(arg)
            "pick" -> (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, arg.toInt(), arg.toLong())
            "time" -> (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
                updateTime(arg.substringBefore(':').toInt(), arg.substringAfter(':').toInt())
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            "touch" -> touch(find(arg.substringBefore('=')), arg.substringAfter('=', "").split(',').filter { it.isNotBlank() }
                .map { it.trim().toFloat() })
            else -> error("Unknown step '$step'")
        }
        settle()
    }

    /** Lets the app run for 3 s (1 s of its clock: replies, animations), then follows an activity it started. */
    private fun settle() {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(30)
        }
        val next = shadowOf(current).nextStartedActivity
        if (next?.component == null) {
            next?.let { println("    opens ${it.data ?: it.action}") }
            // A closed activity gives way to the one below it.
            if (current.isFinishing && stack.size > 1) {
                stack.removeLast().pause().stop().destroy()
                stack.last().restart().resume()
                settle()
            }
        } else {
            if (current.isFinishing) stack.removeLast().pause().stop().destroy() else stack.last().pause().stop()
            open(next)
        }
    }

    private fun show(step: String) {
        val root = current.window.decorView
        val file = File("target/start/%02d.png".format(++shots)).apply { parentFile.mkdirs() }
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$shots] $step -> ${current.javaClass.simpleName}${if (current.isFinishing) " (closed)" else ""}  $file")
        shown().filter { it is TextView && it.isShown }.map { it as TextView }
            .map { it.text.ifBlank { it.hint ?: "" } }.filter { it.isNotBlank() }.forEach { println("    $it") }
    }

    /** A finger down and up at [at] (x, y in the pictures' pixels), or else in the middle of [view]. */
    private fun touch(view: View, at: List<Float>) {
        val origin = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at.ifEmpty { listOf(origin[0] + view.width / 2f, origin[1] + view.height / 2f) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            current.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
    }

    private fun id(name: String) =
        current.resources.getIdentifier(name, "id", current.packageName).also { require(it != 0) { "No id $name" } }

    private fun find(name: String) = shown().firstOrNull { it.id == id(name) && it.isShown }
        ?: error("No view $name is shown")

    /** The views of the screen and of the dialogs shown over it, the top one first (buttons: android:id/button1, button2). */
    private fun shown(): List<View> = views(current.window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().flatMap { views(it.window!!.decorView) }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
