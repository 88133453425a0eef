package app.factory;

import executor.Executor;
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
 * dependencies, the TrackerCoordinator is handed over as a db.a_2 rather than a resolved instance.
 */
public final class RepositoryFactory implements pd.a_2<StateEventDispatcher> {
  private final pd.a_2<TrackerCoordinator> provider1;

  private final pd.a_2<Executor> provider2;

  private final pd.a_2<OnDemandTransmitterWorkManager> provider3;

  private final pd.a_2<NotificationController> provider4;

  private final pd.a_2<ProcessExitCollector> provider5;

  private final pd.a_2<TimeController> provider6;

  private final pd.a_2<EventBus> provider7;

  private final pd.a_2<Debugger> provider8;

  private final pd.a_2<Messenger> provider9;

  private final pd.a_2<Session> provider10;

  public RepositoryFactory(pd.a_2<TrackerCoordinator> provider1, pd.a_2<Executor> provider2,
      pd.a_2<OnDemandTransmitterWorkManager> provider3, pd.a_2<NotificationController> provider4,
      pd.a_2<ProcessExitCollector> provider5, pd.a_2<TimeController> provider6,
      pd.a_2<EventBus> provider7, pd.a_2<Debugger> provider8, pd.a_2<Messenger> provider9,
      pd.a_2<Session> provider10) {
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
   * trackerCoordinatorProvider is a db.a_2, not a TrackerCoordinator. The dispatcher receives the
   * wrapper, so the coordinator is not created when this method runs.
   */
  public static StateEventDispatcher newInstance(db.a_2<TrackerCoordinator> trackerCoordinatorProvider,
      Executor executor, OnDemandTransmitterWorkManager eventTransmitter,
      NotificationController notificationCoordinator, ProcessExitCollector sessionDataCollector,
      TimeController timerProvider, EventBus eventBus, Debugger logger, Messenger notifier,
      Session sessionManager) {
    // Argument order matches the StateEventDispatcher constructor.
    return new StateEventDispatcher(trackerCoordinatorProvider, executor, eventTransmitter, notificationCoordinator, sessionDataCollector, timerProvider, eventBus, logger, notifier, sessionManager);
  }

  public static RepositoryFactory create(pd.a_2<TrackerCoordinator> provider1,
      pd.a_2<Executor> provider2, pd.a_2<OnDemandTransmitterWorkManager> provider3,
      pd.a_2<NotificationController> provider4, pd.a_2<ProcessExitCollector> provider5,
      pd.a_2<TimeController> provider6, pd.a_2<EventBus> provider7, pd.a_2<Debugger> provider8,
      pd.a_2<Messenger> provider9, pd.a_2<Session> provider10) {
    return new RepositoryFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
  }

  @Override
  public StateEventDispatcher get() {
    // provider1 is passed through eb.d_2.a instead of get(), so no TrackerCoordinator is built
    // here. The other nine providers are resolved left to right on each call.
    return newInstance(eb.d_2.a(provider1), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get());
  }
}
