/*
 * Assigns a ViewModelProvider.Factory to a PurposeFragment's viewModelFactory field with a plain
 * write; the private constructor prevents instances.
 */
package purpose;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the injected fields of PurposeFragment.
 */
public final class PurposeFragmentInjector {
    private PurposeFragmentInjector() {
    }

    public static void setViewModelFactory(PurposeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
