/*
 * A Dagger factory that builds a new DeviceTokenWorkManager around the WorkManager its provider
 * returns on each get().
 */
package devicetokenwork;

import androidx.work.WorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the device-token work manager on the graph's work scheduler.
 */
public final class DeviceTokenWorkManagerProvider implements Factory<DeviceTokenWorkManager> {
    private final Provider<WorkManager> workSchedulerProvider;

    private DeviceTokenWorkManagerProvider(Provider<WorkManager> workSchedulerProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
    }

    /**
     * Builds the factory; the constructor is private, so this is the way to get one.
     */
    public static DeviceTokenWorkManagerProvider provideDeviceTokenWorkManager(Provider<WorkManager> workSchedulerProvider) {
        return new DeviceTokenWorkManagerProvider(workSchedulerProvider);
    }

    @Override
    public DeviceTokenWorkManager get() {
        // No caching here: two calls give two managers, both enqueueing under the same unique work
        // name.
        return new DeviceTokenWorkManager(workSchedulerProvider.get());
    }
}
