/*
 * Publishes exit records newer than the timestamp stored in private preferences, oldest first. It
 * then stores the newest timestamp, so the next collect skips those exits.
 */
package v4

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import de.solvaren.tracker.internal.core.events.batch.Debug
import eventbus.EventBus

/**
 * Records why the app's earlier processes ended (Android 11 and later) as Debug events, each exit
 * once.
 */
class ProcessExitCollector(private val context: Context, private val eventBus: EventBus) {
    private val preferences = context.getSharedPreferences("solvaren_tracker", Context.MODE_PRIVATE)

    fun collect() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val lastCollected = preferences.getLong(KEY_LAST_EXIT, 0L)
        // Asks for at most the ten most recent exits of this package (pid 0 means any process).
        // Older exits beyond those ten are never reported.
        val exits = activityManager.getHistoricalProcessExitReasons(context.packageName, 0, 10)
            .filter { it.timestamp > lastCollected }
        for (exit in exits.sortedBy { it.timestamp }) {
            eventBus.publish(Debug(exit.timestamp, "process_exit", "reason ${exit.reason}: ${exit.description}"))
        }
        // Nothing is written when no new exit was found, so the stored mark stays.
        exits.maxOfOrNull { it.timestamp }?.let { preferences.edit().putLong(KEY_LAST_EXIT, it).apply() }
    }

    private companion object {
        const val KEY_LAST_EXIT = "last_process_exit"
    }
}
