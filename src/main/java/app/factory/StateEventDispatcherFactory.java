/*
 * Builds StateEventDispatcher objects from ten providers kept in final fields. The constructor and
 * create() only store them. get() wraps the TrackerCoordinator provider with DoubleCheck.lazy,
 * calls the other nine, and hands all ten to newInstance, which calls the dispatcher constructor.
 * Because every get() wraps the provider afresh, each dispatcher holds its own Lazy, and a
 * coordinator is obtained at most once per dispatcher, on that Lazy's first get(). Between calls
 * the only state shared is the providers themselves.
 */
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
  /**
   * Never called in this class: get() passes it only to DoubleCheck.lazy, which keeps the first
   * value it returns.
   */
  private final Provider<TrackerCoordinator> trackerCoordinatorProvider;

  /**
   * This and the eight providers below are called once per get(), in declaration order, which is
   * also the dispatcher constructor's argument order.
   */
  private final Provider<EventProcessor> eventProcessorProvider;

  private final Provider<OnDemandTransmitterWorkManager> onDemandTransmitterWorkManagerProvider;

  private final Provider<NotificationController> notificationControllerProvider;

  private final Provider<ProcessExitCollector> processExitCollectorProvider;

  private final Provider<TimeController> timeControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Debugger> debuggerProvider;

  private final Provider<Messenger> messengerProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Stores the providers without calling any, so creating the factory cannot set off construction
   * of a dependency.
   */
  public StateEventDispatcherFactory(Provider<TrackerCoordinator> trackerCoordinatorProvider, Provider<EventProcessor> eventProcessorProvider,
      Provider<OnDemandTransmitterWorkManager> onDemandTransmitterWorkManagerProvider, Provider<NotificationController> notificationControllerProvider,
      Provider<ProcessExitCollector> processExitCollectorProvider, Provider<TimeController> timeControllerProvider,
      Provider<EventBus> eventBusProvider, Provider<Debugger> debuggerProvider, Provider<Messenger> messengerProvider,
      Provider<Session> sessionProvider) {
    // Assignments mirror the parameters one to one; all ten provider types differ, so mixing two
    // up would not compile.
    this.trackerCoordinatorProvider = trackerCoordinatorProvider;
    this.eventProcessorProvider = eventProcessorProvider;
    this.onDemandTransmitterWorkManagerProvider = onDemandTransmitterWorkManagerProvider;
    this.notificationControllerProvider = notificationControllerProvider;
    this.processExitCollectorProvider = processExitCollectorProvider;
    this.timeControllerProvider = timeControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.debuggerProvider = debuggerProvider;
    this.messengerProvider = messengerProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * lazyTrackerCoordinator is a Lazy, not a TrackerCoordinator. The dispatcher receives the
   * wrapper, so the coordinator is not created when this method runs.
   */
  public static StateEventDispatcher newInstance(Lazy<TrackerCoordinator> lazyTrackerCoordinator,
      EventProcessor eventProcessor, OnDemandTransmitterWorkManager onDemandTransmitterWorkManager,
      NotificationController notificationController, ProcessExitCollector processExitCollector,
      TimeController timeController, EventBus eventBus, Debugger debugger, Messenger messenger,
      Session session) {
    // Argument order matches the StateEventDispatcher constructor.
    return new StateEventDispatcher(lazyTrackerCoordinator, eventProcessor, onDemandTransmitterWorkManager, notificationController, processExitCollector, timeController, eventBus, debugger, messenger, session);
  }

  /**
   * Static form of the constructor with the same parameter order; each factory it returns builds a
   * fresh dispatcher on every get().
   */
  public static StateEventDispatcherFactory create(Provider<TrackerCoordinator> trackerCoordinatorProvider,
      Provider<EventProcessor> eventProcessorProvider, Provider<OnDemandTransmitterWorkManager> onDemandTransmitterWorkManagerProvider,
      Provider<NotificationController> notificationControllerProvider, Provider<ProcessExitCollector> processExitCollectorProvider,
      Provider<TimeController> timeControllerProvider, Provider<EventBus> eventBusProvider, Provider<Debugger> debuggerProvider,
      Provider<Messenger> messengerProvider, Provider<Session> sessionProvider) {
    return new StateEventDispatcherFactory(trackerCoordinatorProvider, eventProcessorProvider, onDemandTransmitterWorkManagerProvider, notificationControllerProvider, processExitCollectorProvider, timeControllerProvider, eventBusProvider, debuggerProvider, messengerProvider, sessionProvider);
  }

  /**
   * Two calls give two dispatchers; they share a coordinator only if trackerCoordinatorProvider
   * itself returns one instance.
   */
  @Override
  public StateEventDispatcher get() {
    // trackerCoordinatorProvider is passed through DoubleCheck.lazy instead of get(), so no
    // TrackerCoordinator is built here. The other nine providers are resolved left to right on each call.
    return newInstance(DoubleCheck.lazy(trackerCoordinatorProvider), eventProcessorProvider.get(), onDemandTransmitterWorkManagerProvider.get(), notificationControllerProvider.get(), processExitCollectorProvider.get(), timeControllerProvider.get(), eventBusProvider.get(), debuggerProvider.get(), messengerProvider.get(), sessionProvider.get());
  }
}
