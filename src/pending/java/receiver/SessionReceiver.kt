// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.permission.TimeProvider
import javax.inject.Inject
import storage.SessionStore

/**
 * Receives the session broadcasts. Its @Inject fields are set by the DI graph.
 */
class SessionReceiver : BroadcastReceiver() {
    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var sessionStore: SessionStore

    override fun onReceive(context: Context, intent: Intent) {
    }
}
