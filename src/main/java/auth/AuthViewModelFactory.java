/*
 * Builds an AuthViewModel from four providers: create stores them, and every get() asks each
 * provider for its current value and passes the four to newInstance in the order resources,
 * session store, device info, account manager. newInstance can also be called on its own with
 * ready values, skipping the providers.
 */
package auth;

import account.AccountManager;
import android.content.res.Resources;
import app.auth.AuthViewModel;
import app.tracking.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.SessionStore;

/**
 * Builds a new AuthViewModel on every get() from the providers it was created with.
 */
public final class AuthViewModelFactory implements Factory<AuthViewModel> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<AccountManager> accountManagerProvider;

    /**
     * Only stores the providers; none of them is read until get().
     */
    private AuthViewModelFactory(Provider<Resources> resourcesProvider, Provider<SessionStore> sessionStoreProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<AccountManager> accountManagerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    public static AuthViewModelFactory create(Provider<Resources> resourcesProvider, Provider<SessionStore> sessionStoreProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<AccountManager> accountManagerProvider) {
        return new AuthViewModelFactory(resourcesProvider, sessionStoreProvider, deviceInfoProvider, accountManagerProvider);
    }

    public static AuthViewModel newInstance(Resources resources, SessionStore sessionStore, DeviceInfo deviceInfo, AccountManager accountManager) {
        return new AuthViewModel(resources, sessionStore, deviceInfo, accountManager);
    }

    @Override
    public AuthViewModel get() {
        // Each call asks every provider again, so two calls give two AuthViewModel instances,
        // sharing collaborators only if the providers return the same ones.
        return newInstance(resourcesProvider.get(), sessionStoreProvider.get(), deviceInfoProvider.get(), accountManagerProvider.get());
    }
}
