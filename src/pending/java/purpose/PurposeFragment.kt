// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package purpose

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * The purpose screen. Its @Inject fields are set by the DI graph.
 */
class PurposeFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
