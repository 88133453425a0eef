/*
 * A Dagger factory for EditStationViewModel: create stores the data-source and device-info
 * providers, and every get() takes one value from each and builds the view model through
 * newInstance, so two calls give two view models.
 */
package editstation;

import app.tracking.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;
import stations.DataSource;

/**
 * Builds a new EditStationViewModel on every get() from the providers it was created with.
 */
public final class EditStationViewModelFactory implements Factory<EditStationViewModel> {
    private final Provider<DataSource> dataSourceProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;

    private EditStationViewModelFactory(Provider<DataSource> dataSourceProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static EditStationViewModelFactory create(Provider<DataSource> dataSourceProvider, Provider<DeviceInfo> deviceInfoProvider) {
        return new EditStationViewModelFactory(dataSourceProvider, deviceInfoProvider);
    }

    /**
     * Builds the view model straight from given values, arguments in constructor order, without
     * touching any provider.
     */
    public static EditStationViewModel newInstance(DataSource dataSource, DeviceInfo deviceInfo) {
        return new EditStationViewModel(dataSource, deviceInfo);
    }

    @Override
    public EditStationViewModel get() {
        // Both providers are asked anew on each call.
        return newInstance(dataSourceProvider.get(), deviceInfoProvider.get());
    }
}
