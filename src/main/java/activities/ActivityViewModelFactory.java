/*
 * Lets the DI graph build ActivityViewModel from one ActivityRepository provider. create() stores
 * the provider, and get() asks it for a repository on each call and passes that to newInstance,
 * which calls the constructor. newInstance can also be used alone with a ready repository.
 */
package activities;

import activitydata.ActivityRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ActivityViewModel on every get() from the providers it was created with.
 */
public final class ActivityViewModelFactory implements Factory<ActivityViewModel> {
    private final Provider<ActivityRepository> activityRepositoryProvider;

    private ActivityViewModelFactory(Provider<ActivityRepository> activityRepositoryProvider) {
        this.activityRepositoryProvider = activityRepositoryProvider;
    }

    public static ActivityViewModelFactory create(Provider<ActivityRepository> activityRepositoryProvider) {
        return new ActivityViewModelFactory(activityRepositoryProvider);
    }

    public static ActivityViewModel newInstance(ActivityRepository activityRepository) {
        return new ActivityViewModel(activityRepository);
    }

    @Override
    public ActivityViewModel get() {
        return newInstance(activityRepositoryProvider.get());
    }
}
