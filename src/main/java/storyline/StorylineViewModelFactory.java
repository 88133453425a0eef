/*
 * Supplies StorylineViewModel objects to a dependency graph from seven providers: tracking
 * repository, unconfirmed-days repository, day navigator, device info, session store, time
 * provider and resources. create() captures the providers, and get() queries each one once and
 * hands the results to newInstance(), which calls the view-model constructor directly. No instance
 * is cached here, so each get() builds a new view model.
 */
package storyline;

import android.content.res.Resources;
import app.calendar.DayNavigator;
import app.permission.TimeProvider;
import app.tracking.DeviceInfo;
import dagger.internal.Factory;
import days.UnconfirmedDaysRepository;
import javax.inject.Provider;
import storage.SessionStore;
import tracking.TrackingRepository;
import ui.storyline.StorylineViewModel;

/**
 * Builds a new StorylineViewModel on every get() from the providers it was created with.
 */
public final class StorylineViewModelFactory implements Factory<StorylineViewModel> {
    /**
     * There is one provider per constructor parameter of StorylineViewModel, held in the
     * constructor's parameter order. get() relies on that order when it passes the provided
     * objects on.
     */
    private final Provider<TrackingRepository> trackingRepositoryProvider;
    private final Provider<UnconfirmedDaysRepository> unconfirmedDaysRepositoryProvider;
    private final Provider<DayNavigator> dayNavigatorProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<TimeProvider> timeProviderProvider;
    private final Provider<Resources> resourcesProvider;

    private StorylineViewModelFactory(Provider<TrackingRepository> trackingRepositoryProvider, Provider<UnconfirmedDaysRepository> unconfirmedDaysRepositoryProvider, Provider<DayNavigator> dayNavigatorProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SessionStore> sessionStoreProvider, Provider<TimeProvider> timeProviderProvider, Provider<Resources> resourcesProvider) {
        this.trackingRepositoryProvider = trackingRepositoryProvider;
        this.unconfirmedDaysRepositoryProvider = unconfirmedDaysRepositoryProvider;
        this.dayNavigatorProvider = dayNavigatorProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * This is the only way to obtain a factory, since the constructor is private. It accepts the
     * providers without checking them, so a null provider fails only when get() is called.
     */
    public static StorylineViewModelFactory create(Provider<TrackingRepository> trackingRepositoryProvider, Provider<UnconfirmedDaysRepository> unconfirmedDaysRepositoryProvider, Provider<DayNavigator> dayNavigatorProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SessionStore> sessionStoreProvider, Provider<TimeProvider> timeProviderProvider, Provider<Resources> resourcesProvider) {
        return new StorylineViewModelFactory(trackingRepositoryProvider, unconfirmedDaysRepositoryProvider, dayNavigatorProvider, deviceInfoProvider, sessionStoreProvider, timeProviderProvider, resourcesProvider);
    }

    /**
     * Builds a view model from objects that are already resolved, without touching any provider.
     * The arguments go to the constructor in the same order as the providers.
     */
    public static StorylineViewModel newInstance(TrackingRepository trackingRepository, UnconfirmedDaysRepository unconfirmedDaysRepository, DayNavigator dayNavigator, DeviceInfo deviceInfo, SessionStore sessionStore, TimeProvider timeProvider, Resources resources) {
        return new StorylineViewModel(trackingRepository, unconfirmedDaysRepository, dayNavigator, deviceInfo, sessionStore, timeProvider, resources);
    }

    @Override
    public StorylineViewModel get() {
        return newInstance(trackingRepositoryProvider.get(), unconfirmedDaysRepositoryProvider.get(), dayNavigatorProvider.get(), deviceInfoProvider.get(), sessionStoreProvider.get(), timeProviderProvider.get(), resourcesProvider.get());
    }
}
