// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package accountdeletion

import account.AccountManager
import androidx.lifecycle.ViewModel

/**
 * View model of the account-deletion screen, built by the DI graph with these collaborators.
 */
class AccountDeletionViewModel(
    private val accountManager: AccountManager
) : ViewModel()
