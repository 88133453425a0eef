/*
 * Builds a new BatterySettingsTracker for Dagger each time get() is called. It uses nine
 * providers: the Application, session, event bus, executor, receiver handler, receiver options,
 * receiver registry, time controller and intent filter. create() and the constructor only store
 * these providers. get() asks each provider for one value and passes the values to newInstance,
 * which calls the tracker constructor. The factory holds no state besides the providers, so the
 * providers decide whether a dependency is shared or new.
 */
package app.broadcast;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.app.Application;
import android.content.IntentFilter;

import executor.Executor;
import platform.ReceiverHandler;
import session.Session;
import timing.TimeController;
import eventbus.EventBus;
import options.ReceiverOptions;

/**
 * Dagger's Factory interface extends javax.inject.Provider, so an instance can be passed wherever
 * a Provider<BatterySettingsTracker> is expected.
 */
public final class BatterySettingsTrackerFactory implements Factory<BatterySettingsTracker> {
  private final Provider<Application> applicationProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<ReceiverHandler> receiverHandlerProvider;

  private final Provider<ReceiverOptions> receiverOptionsProvider;

  private final Provider<ReceiverRegistry> receiverRegistryProvider;

  private final Provider<TimeController> timeControllerProvider;

  private final Provider<IntentFilter> intentFilterProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs.
   */
  public BatterySettingsTrackerFactory(Provider<Application> applicationProvider, Provider<Session> sessionProvider,
      Provider<EventBus> eventBusProvider, Provider<Executor> executorProvider, Provider<ReceiverHandler> receiverHandlerProvider,
      Provider<ReceiverOptions> receiverOptionsProvider, Provider<ReceiverRegistry> receiverRegistryProvider,
      Provider<TimeController> timeControllerProvider, Provider<IntentFilter> intentFilterProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.executorProvider = executorProvider;
    this.receiverHandlerProvider = receiverHandlerProvider;
    this.receiverOptionsProvider = receiverOptionsProvider;
    this.receiverRegistryProvider = receiverRegistryProvider;
    this.timeControllerProvider = timeControllerProvider;
    this.intentFilterProvider = intentFilterProvider;
  }

  /**
   * Parameter order matches the BatterySettingsTracker constructor. The IntentFilter comes from
   * intentFilterProvider, not from this class, so the broadcasts it matches are set where that
   * provider is bound.
   */
  public static BatterySettingsTracker newInstance(Application application, Session session,
      EventBus eventBus, Executor executor, ReceiverHandler receiverHandler,
      ReceiverOptions receiverOptions, ReceiverRegistry receiverRegistry, TimeController timeController,
      IntentFilter intentFilter) {
    return new BatterySettingsTracker(application, session, eventBus, executor, receiverHandler, receiverOptions, receiverRegistry, timeController, intentFilter);
  }

  /**
   * Static equivalent of the constructor with the same argument order; it does nothing beyond
   * wrapping the providers.
   */
  public static BatterySettingsTrackerFactory create(Provider<Application> applicationProvider,
      Provider<Session> sessionProvider, Provider<EventBus> eventBusProvider, Provider<Executor> executorProvider,
      Provider<ReceiverHandler> receiverHandlerProvider, Provider<ReceiverOptions> receiverOptionsProvider,
      Provider<ReceiverRegistry> receiverRegistryProvider, Provider<TimeController> timeControllerProvider,
      Provider<IntentFilter> intentFilterProvider) {
    return new BatterySettingsTrackerFactory(applicationProvider, sessionProvider, eventBusProvider, executorProvider, receiverHandlerProvider, receiverOptionsProvider, receiverRegistryProvider, timeControllerProvider, intentFilterProvider);
  }

  @Override
  public BatterySettingsTracker get() {
    // Provider values are fetched in constructor order on every call and none is cached here, so
    // two get() calls give two separate trackers.
    return newInstance(applicationProvider.get(), sessionProvider.get(), eventBusProvider.get(), executorProvider.get(), receiverHandlerProvider.get(), receiverOptionsProvider.get(), receiverRegistryProvider.get(), timeControllerProvider.get(), intentFilterProvider.get());
  }
}
