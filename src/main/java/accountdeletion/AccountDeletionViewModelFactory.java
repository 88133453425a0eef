/*
 * Lets the DI graph build AccountDeletionViewModel from one AccountManager provider. create()
 * stores the provider, and get() asks it for a manager each time and passes that to newInstance,
 * which calls the constructor. newInstance can also be called alone with a ready manager.
 */
package accountdeletion;

import account.AccountManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AccountDeletionViewModel on every get() from the providers it was created with.
 */
public final class AccountDeletionViewModelFactory implements Factory<AccountDeletionViewModel> {
    private final Provider<AccountManager> accountManagerProvider;

    private AccountDeletionViewModelFactory(Provider<AccountManager> accountManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
    }

    public static AccountDeletionViewModelFactory create(Provider<AccountManager> accountManagerProvider) {
        return new AccountDeletionViewModelFactory(accountManagerProvider);
    }

    public static AccountDeletionViewModel newInstance(AccountManager accountManager) {
        return new AccountDeletionViewModel(accountManager);
    }

    @Override
    public AccountDeletionViewModel get() {
        return newInstance(accountManagerProvider.get());
    }
}
