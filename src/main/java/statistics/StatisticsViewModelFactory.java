/*
 * Supplies StatisticsViewModel objects to a dependency graph from an ActivityRepository provider
 * and a DeviceInfo provider. create() captures the providers, and get() resolves both and passes
 * them to newInstance(), which calls the view-model constructor directly.
 */
package statistics;

import activitydata.ActivityRepository;
import app.statistics.StatisticsViewModel;
import app.tracking.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new StatisticsViewModel on every get() from the providers it was created with.
 */
public final class StatisticsViewModelFactory implements Factory<StatisticsViewModel> {
    private final Provider<ActivityRepository> activityRepositoryProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;

    private StatisticsViewModelFactory(Provider<ActivityRepository> activityRepositoryProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.activityRepositoryProvider = activityRepositoryProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static StatisticsViewModelFactory create(Provider<ActivityRepository> activityRepositoryProvider, Provider<DeviceInfo> deviceInfoProvider) {
        return new StatisticsViewModelFactory(activityRepositoryProvider, deviceInfoProvider);
    }

    public static StatisticsViewModel newInstance(ActivityRepository activityRepository, DeviceInfo deviceInfo) {
        return new StatisticsViewModel(activityRepository, deviceInfo);
    }

    @Override
    public StatisticsViewModel get() {
        // The activity repository is resolved before the device info, matching the constructor's
        // parameter order. Every call builds a new view model. Because create() does not check its
        // arguments, a null provider fails only here, when its get() is called.
        return newInstance(activityRepositoryProvider.get(), deviceInfoProvider.get());
    }
}
