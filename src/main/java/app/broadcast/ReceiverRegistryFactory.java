/*
 * Builds ReceiverRegistry instances for Dagger from three providers: the Application, a
 * ReceiverHandler and a ReceiverConfig. get() asks each provider once, in that order, and passes
 * the results to newInstance, which calls the constructor. Nothing is cached, so every get() makes
 * a new registry.
 */
package app.broadcast;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.app.Application;

import platform.ReceiverConfig;
import platform.ReceiverHandler;

public final class ReceiverRegistryFactory implements Factory<ReceiverRegistry> {
  private final Provider<Application> applicationProvider;

  private final Provider<ReceiverHandler> receiverHandlerProvider;

  private final Provider<ReceiverConfig> receiverConfigProvider;

  public ReceiverRegistryFactory(Provider<Application> applicationProvider,
      Provider<ReceiverHandler> receiverHandlerProvider, Provider<ReceiverConfig> receiverConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.receiverHandlerProvider = receiverHandlerProvider;
    this.receiverConfigProvider = receiverConfigProvider;
  }

  /**
   * The Application is passed as the constructor's context argument. Callers that already hold all
   * three values can use this method without providers.
   */
  public static ReceiverRegistry newInstance(Application context,
      ReceiverHandler receiverHandler, ReceiverConfig config) {
    return new ReceiverRegistry(context, receiverHandler, config);
  }

  public static ReceiverRegistryFactory create(Provider<Application> applicationProvider,
      Provider<ReceiverHandler> receiverHandlerProvider, Provider<ReceiverConfig> receiverConfigProvider) {
    return new ReceiverRegistryFactory(applicationProvider, receiverHandlerProvider, receiverConfigProvider);
  }

  @Override
  public ReceiverRegistry get() {
    return newInstance(applicationProvider.get(), receiverHandlerProvider.get(), receiverConfigProvider.get());
  }
}
