// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package de.solvaren.solvaren.ui.onboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import storage.SessionStore

/**
 * The onboarding screen, hosting the onboarding pages. Its @Inject fields are set by the DI graph.
 */
class OnboardingActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionStore: SessionStore
}
