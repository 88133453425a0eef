package storage

import android.app.Application

/**
 * The app's preferences store, as the graph builds it; handed to the update receiver.
 */
class PreferenceStore(private val application: Application)
