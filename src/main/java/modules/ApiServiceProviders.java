package modules;

import android.content.Context;
import app.network.SolvaRenApi;
import app.tracking.DeviceInfo;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the backend API (SolvaRenApi) built by the ServiceModule with the app's Gson and the
 * device's user agent.
 */
public final class ApiServiceProviders implements Factory<SolvaRenApi> {
    private final ServiceModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;

    private ApiServiceProviders(ServiceModule module, Provider<Context> contextProvider,
            Provider<Gson> gsonProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static ApiServiceProviders provideApiService(ServiceModule module,
            Provider<Context> contextProvider, Provider<Gson> gsonProvider,
            Provider<DeviceInfo> deviceInfoProvider) {
        return new ApiServiceProviders(module, contextProvider, gsonProvider, deviceInfoProvider);
    }

    public static SolvaRenApi createApiService(ServiceModule module, Context context, Gson gson,
            DeviceInfo deviceInfo) {
        return module.provideApiService(context, gson, deviceInfo.getUserAgent());
    }

    /**
     * Each get() builds a new API client. The graph keeps one by wrapping this provider.
     */
    @Override
    public SolvaRenApi get() {
        return createApiService(module, contextProvider.get(), gsonProvider.get(),
                deviceInfoProvider.get());
    }
}
