/*
 * Lets lifecycle owners obtain view models from the graph's class-to-provider map. create resolves
 * the map on each call, looks up the exact requested class, and asks that class's provider for an
 * instance.
 */
package modules;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import java.util.Map;
import javax.inject.Provider;

/**
 * Creates view models from the graph's map, by class; each create builds a new one.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels;

    public ViewModelFactory(final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
        this.viewModels = viewModels;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
        final Provider<ViewModel> provider = viewModels.get().get(modelClass);
        // An unregistered class, including a subclass of a registered one, fails here instead of
        // yielding null.
        if (provider == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        return (T) provider.get();
    }
}
