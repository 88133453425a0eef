/*
 * A static setter that assigns HomeActivity's view-model factory field directly, from which the
 * activity gets its view models.
 */
package home;

import androidx.lifecycle.ViewModelProvider;
import de.solvaren.solvaren.ui.home.HomeActivity;

/**
 * Sets the injected fields of HomeActivity.
 */
public final class HomeActivityInjector {
    private HomeActivityInjector() {
    }

    public static void setViewModelFactory(HomeActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
