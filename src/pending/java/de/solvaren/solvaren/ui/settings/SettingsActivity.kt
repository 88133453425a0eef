// Placeholder for the first-commit file of the same path while it is on the exclusion list (see src/pending/README.md).
package de.solvaren.solvaren.ui.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.tracking.DeviceInfo
import app.tracking.TrackingCallback
import app.tracking.WebBrowserManager
import javax.inject.Inject

class SettingsActivity : AppCompatActivity() {
    @Inject
    lateinit var settingsHelper: DeviceInfo

    @Inject
    lateinit var trackerManager: TrackingCallback

    @Inject
    lateinit var webBrowserManager: WebBrowserManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
