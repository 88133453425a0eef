// Placeholder for the first-commit file of the same path while it is on the exclusion list (see src/pending/README.md).
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class NotificationPermissionFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
