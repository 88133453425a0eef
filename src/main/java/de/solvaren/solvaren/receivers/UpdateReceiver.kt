package de.solvaren.solvaren.receivers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.ComponentHolder
import appstate.AppStateStore
import javax.inject.Inject
import storage.PreferenceStore

/**
 * Receives the broadcast that the app was updated (registered for MY_PACKAGE_REPLACED). Its fields
 * are set by the DI graph; it does nothing more.
 */
class UpdateReceiver : BroadcastReceiver() {
    @Inject
    lateinit var appStateStore: AppStateStore

    @Inject
    lateinit var preferenceStore: PreferenceStore

    @Inject
    lateinit var application: Application

    override fun onReceive(context: Context, intent: Intent) {
        ComponentHolder.component().inject(this)
    }
}
