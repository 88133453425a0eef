package app.broadcast;

import android.app.Application;

import platform.ReceiverConfig;
import platform.ReceiverHandler;

/**
 * Provider that builds a new ReceiverRegistry on every get() from the application, a
 * ReceiverHandler and a ReceiverConfig.
 */
public final class ManagerFactory implements pd.a_2<ReceiverRegistry> {
  private final pd.a_2<Application> provider1;

  private final pd.a_2<ReceiverHandler> provider2;

  private final pd.a_2<ReceiverConfig> provider3;

  public ManagerFactory(pd.a_2<Application> provider1,
      pd.a_2<ReceiverHandler> provider2, pd.a_2<ReceiverConfig> provider3) {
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

  public static ManagerFactory create(pd.a_2<Application> provider1,
      pd.a_2<ReceiverHandler> provider2, pd.a_2<ReceiverConfig> provider3) {
    return new ManagerFactory(provider1, provider2, provider3);
  }

  @Override
  public ReceiverRegistry get() {
    // The three providers are resolved in order on each call. Nothing is cached.
    return newInstance(provider1.get(), provider2.get(), provider3.get());
  }
}
