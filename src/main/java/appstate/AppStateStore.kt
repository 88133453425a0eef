package appstate

import android.app.Application

/**
 * The app's state store, as the graph builds it; handed to the update receiver.
 */
class AppStateStore(private val application: Application)
