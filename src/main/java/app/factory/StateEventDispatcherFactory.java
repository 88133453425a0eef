package app.factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import processing.EventProcessor;
import debug.Debugger;
import session.Session;
import timing.TimeController;
import eventbus.EventBus;
import messaging.Messenger;
import tracker.NotificationController;
import v4.ProcessExitCollector;
import transmission.OnDemandTransmitterWorkManager;

/**
 * Provider that builds a new StateEventDispatcher on every get(). Unlike the other nine
 * dependencies, the TrackerCoordinator is handed over as a dagger Lazy rather than a resolved instance.
 */
public final class StateEventDispatcherFactory implements Factory<StateEventDispatcher> {
  private final Provider<TrackerCoordinator> provider1;

  private final Provider<EventProcessor> provider2;

  private final Provider<OnDemandTransmitterWorkManager> provider3;

  private final Provider<NotificationController> provider4;

  private final Provider<ProcessExitCollector> provider5;

  private final Provider<TimeController> provider6;

  private final Provider<EventBus> provider7;

  private final Provider<Debugger> provider8;

  private final Provider<Messenger> provider9;

  private final Provider<Session> provider10;

  public StateEventDispatcherFactory(Provider<TrackerCoordinator> provider1, Provider<EventProcessor> provider2,
      Provider<OnDemandTransmitterWorkManager> provider3, Provider<NotificationController> provider4,
      Provider<ProcessExitCollector> provider5, Provider<TimeController> provider6,
      Provider<EventBus> provider7, Provider<Debugger> provider8, Provider<Messenger> provider9,
      Provider<Session> provider10) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
    this.provider8 = provider8;
    this.provider9 = provider9;
    this.provider10 = provider10;
  }

  /**
   * trackerCoordinatorProvider is a Lazy, not a TrackerCoordinator. The dispatcher receives the
   * wrapper, so the coordinator is not created when this method runs.
   */
  public static StateEventDispatcher newInstance(Lazy<TrackerCoordinator> trackerCoordinatorProvider,
      EventProcessor executor, OnDemandTransmitterWorkManager eventTransmitter,
      NotificationController notificationCoordinator, ProcessExitCollector sessionDataCollector,
      TimeController timerProvider, EventBus eventBus, Debugger logger, Messenger notifier,
      Session sessionManager) {
    // Argument order matches the StateEventDispatcher constructor.
    return new StateEventDispatcher(trackerCoordinatorProvider, executor, eventTransmitter, notificationCoordinator, sessionDataCollector, timerProvider, eventBus, logger, notifier, sessionManager);
  }

  public static StateEventDispatcherFactory create(Provider<TrackerCoordinator> provider1,
      Provider<EventProcessor> provider2, Provider<OnDemandTransmitterWorkManager> provider3,
      Provider<NotificationController> provider4, Provider<ProcessExitCollector> provider5,
      Provider<TimeController> provider6, Provider<EventBus> provider7, Provider<Debugger> provider8,
      Provider<Messenger> provider9, Provider<Session> provider10) {
    return new StateEventDispatcherFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
  }

  @Override
  public StateEventDispatcher get() {
    // provider1 is passed through DoubleCheck.lazy instead of get(), so no TrackerCoordinator is built
    // here. The other nine providers are resolved left to right on each call.
    return newInstance(DoubleCheck.lazy(provider1), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get());
  }
}
