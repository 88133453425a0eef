package app.broadcast;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.app.Application;

import platform.ReceiverConfig;
import platform.ReceiverHandler;

/**
 * Provider that builds a new ReceiverRegistry on every get() from the application, a
 * ReceiverHandler and a ReceiverConfig.
 */
public final class ReceiverRegistryFactory implements Factory<ReceiverRegistry> {
  private final Provider<Application> provider1;

  private final Provider<ReceiverHandler> provider2;

  private final Provider<ReceiverConfig> provider3;

  public ReceiverRegistryFactory(Provider<Application> provider1,
      Provider<ReceiverHandler> provider2, Provider<ReceiverConfig> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  /**
   * Parameter order matches the ReceiverRegistry constructor.
   */
  public static ReceiverRegistry newInstance(Application context,
      ReceiverHandler broadcastReceiverFactory, ReceiverConfig config) {
    return new ReceiverRegistry(context, broadcastReceiverFactory, config);
  }

  public static ReceiverRegistryFactory create(Provider<Application> provider1,
      Provider<ReceiverHandler> provider2, Provider<ReceiverConfig> provider3) {
    return new ReceiverRegistryFactory(provider1, provider2, provider3);
  }

  @Override
  public ReceiverRegistry get() {
    // The three providers are resolved in order on each call. Nothing is cached.
    return newInstance(provider1.get(), provider2.get(), provider3.get());
  }
}
