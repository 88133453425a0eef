/*
 * Has no instances; its one static method writes the activity's viewModelFactory field directly,
 * so that field must be reachable from this package.
 */
package accountdeletion;

import androidx.lifecycle.ViewModelProvider;
import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity;

/**
 * Sets the injected fields of AccountDeletionActivity.
 */
public final class AccountDeletionActivityInjector {
    private AccountDeletionActivityInjector() {
    }

    public static void setViewModelFactory(AccountDeletionActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
