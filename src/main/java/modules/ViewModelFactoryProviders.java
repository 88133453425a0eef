/*
 * Supplies ViewModelFactory, handing it the map provider itself rather than a resolved map, so the
 * map is built only when a view model is requested.
 */
package modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

/**
 * The one view-model factory of the graph, over its map of view-model providers.
 */
public final class ViewModelFactoryProviders implements Factory<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

    private ViewModelFactoryProviders(final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
        this.viewModelsProvider = viewModelsProvider;
    }

    public static ViewModelFactoryProviders provideViewModelFactory(
            final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
        return new ViewModelFactoryProviders(viewModelsProvider);
    }

    /**
     * Each call creates a new factory. All of them share the same map provider and so resolve view
     * models alike.
     */
    @Override
    public ViewModelFactory get() {
        return new ViewModelFactory(viewModelsProvider);
    }
}
