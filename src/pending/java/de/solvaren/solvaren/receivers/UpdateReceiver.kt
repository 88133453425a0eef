// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package de.solvaren.solvaren.receivers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import appstate.AppStateStore
import javax.inject.Inject
import storage.PreferenceStore

/**
 * Receives the app update broadcast. Its @Inject fields are set by the DI graph.
 */
class UpdateReceiver : BroadcastReceiver() {
    @Inject
    lateinit var appStateStore: AppStateStore

    @Inject
    lateinit var preferenceStore: PreferenceStore

    @Inject
    lateinit var receiverDependency: Application

    override fun onReceive(context: Context, intent: Intent) {
    }
}
