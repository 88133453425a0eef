/*
 * Produces PurposeViewModel objects from providers of DeviceInfo and TimeProvider. create() only
 * keeps the two providers. Each get() fetches the DeviceInfo first and then the TimeProvider, and
 * passes both to newInstance(), which calls the constructor with the arguments in that order.
 * Whether view models share these collaborators depends on the providers that were passed in.
 */
package purpose;

import app.permission.TimeProvider;
import app.tracking.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PurposeViewModel on every get() from the providers it was created with.
 */
public final class PurposeViewModelFactory implements Factory<PurposeViewModel> {
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<TimeProvider> timeProviderProvider;

    private PurposeViewModelFactory(Provider<DeviceInfo> deviceInfoProvider, Provider<TimeProvider> timeProviderProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static PurposeViewModelFactory create(Provider<DeviceInfo> deviceInfoProvider, Provider<TimeProvider> timeProviderProvider) {
        return new PurposeViewModelFactory(deviceInfoProvider, timeProviderProvider);
    }

    public static PurposeViewModel newInstance(DeviceInfo deviceInfo, TimeProvider timeProvider) {
        return new PurposeViewModel(deviceInfo, timeProvider);
    }

    @Override
    public PurposeViewModel get() {
        return newInstance(deviceInfoProvider.get(), timeProviderProvider.get());
    }
}
