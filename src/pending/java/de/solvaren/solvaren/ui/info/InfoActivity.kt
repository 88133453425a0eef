// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package de.solvaren.solvaren.ui.info

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.tracking.WebBrowserManager
import javax.inject.Inject

/**
 * The info screen. Its @Inject fields are set by the DI graph.
 */
class InfoActivity : AppCompatActivity() {
    @Inject
    lateinit var webBrowserManager: WebBrowserManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
