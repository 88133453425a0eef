// Placeholder for the first-commit file of the same path while it is on the exclusion list (see src/pending/README.md).
package de.solvaren.solvaren.ui.battery

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.tracking.TrackingInjector
import javax.inject.Inject

class BatteryOptimizationActivity : AppCompatActivity() {
    @Inject
    lateinit var injector: TrackingInjector

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
