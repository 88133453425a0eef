package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.ComponentHolder
import app.permission.TimeProvider
import javax.inject.Inject
import storage.SessionStore

/**
 * Receives the session broadcasts (sent to it by name; no action is implied). Its parts are set
 * by the DI graph; the code implies nothing more for it to do.
 */
class SessionReceiver : BroadcastReceiver() {
    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var sessionStore: SessionStore

    override fun onReceive(context: Context, intent: Intent) {
        ComponentHolder.component().inject(this)
    }
}
