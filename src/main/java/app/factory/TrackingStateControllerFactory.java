/*
 * Builds TrackingStateController objects from six providers: a StateEventDispatcher, a
 * StateMachineFactory, a StatusManager, the Session, and the wake-up and sleep modules. The
 * constructor or create() stores them; get() calls each in field order, and newInstance() passes
 * the values to the controller constructor unchanged. If the dispatcher comes from
 * StateEventDispatcherFactory, its coordinator stays behind a Lazy, so building a controller does
 * not by itself build the coordinator.
 */
package app.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import sleep.SleepModule;
import sleep.WakeUpModule;
import platform.StatusManager;
import session.Session;
import statemachine.StateMachineFactory;

/**
 * Provider that builds a new TrackingStateController on every get(). Sharing of the six
 * collaborators is decided by the providers given.
 */
public final class TrackingStateControllerFactory implements Factory<TrackingStateController> {
  /**
   * Called once per get(); if this provider is unscoped, every controller receives its own
   * dispatcher.
   */
  private final Provider<StateEventDispatcher> stateEventDispatcherProvider;

  private final Provider<StateMachineFactory> stateMachineFactoryProvider;

  private final Provider<StatusManager> statusManagerProvider;

  /**
   * StateEventDispatcherFactory takes a Session provider too; the controller and the dispatcher
   * share one Session only if both providers return the same instance.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<WakeUpModule> wakeUpModuleProvider;

  private final Provider<SleepModule> sleepModuleProvider;

  public TrackingStateControllerFactory(Provider<StateEventDispatcher> stateEventDispatcherProvider,
      Provider<StateMachineFactory> stateMachineFactoryProvider, Provider<StatusManager> statusManagerProvider,
      Provider<Session> sessionProvider, Provider<WakeUpModule> wakeUpModuleProvider,
      Provider<SleepModule> sleepModuleProvider) {
    this.stateEventDispatcherProvider = stateEventDispatcherProvider;
    this.stateMachineFactoryProvider = stateMachineFactoryProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.sessionProvider = sessionProvider;
    this.wakeUpModuleProvider = wakeUpModuleProvider;
    this.sleepModuleProvider = sleepModuleProvider;
  }

  /**
   * Parameter order matches the TrackingStateController constructor.
   */
  public static TrackingStateController newInstance(StateEventDispatcher stateEventDispatcher,
      StateMachineFactory stateMachineFactory, StatusManager statusManager, Session session,
      WakeUpModule wakeUpModule, SleepModule sleepModule) {
    return new TrackingStateController(stateEventDispatcher, stateMachineFactory, statusManager, session, wakeUpModule, sleepModule);
  }

  public static TrackingStateControllerFactory create(Provider<StateEventDispatcher> stateEventDispatcherProvider,
      Provider<StateMachineFactory> stateMachineFactoryProvider, Provider<StatusManager> statusManagerProvider,
      Provider<Session> sessionProvider, Provider<WakeUpModule> wakeUpModuleProvider,
      Provider<SleepModule> sleepModuleProvider) {
    return new TrackingStateControllerFactory(stateEventDispatcherProvider, stateMachineFactoryProvider, statusManagerProvider, sessionProvider, wakeUpModuleProvider, sleepModuleProvider);
  }

  /**
   * Each call yields a new controller, even when all six providers return shared instances.
   */
  @Override
  public TrackingStateController get() {
    // All six providers are resolved in order on each call. An exception from any of them aborts
    // construction.
    return newInstance(stateEventDispatcherProvider.get(), stateMachineFactoryProvider.get(), statusManagerProvider.get(), sessionProvider.get(), wakeUpModuleProvider.get(), sleepModuleProvider.get());
  }
}
