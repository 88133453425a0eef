// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package de.solvaren.solvaren.ui.powerSaveMode

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * The power-save-mode help screen. Its @Inject fields are set by the DI graph.
 */
class PowerSaveModeActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
