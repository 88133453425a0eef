// Placeholder for the first-commit file of the same path while it is on the exclusion list (see src/pending/README.md).
package de.solvaren.solvaren.ui.home

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class HomeActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
