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
  private final Provider<StateEventDispatcher> provider1;

  private final Provider<StateMachineFactory> provider2;

  private final Provider<StatusManager> provider3;

  private final Provider<Session> provider4;

  private final Provider<WakeUpModule> provider5;

  private final Provider<SleepModule> provider6;

  public TrackingStateControllerFactory(Provider<StateEventDispatcher> provider1,
      Provider<StateMachineFactory> provider2, Provider<StatusManager> provider3,
      Provider<Session> provider4, Provider<WakeUpModule> provider5,
      Provider<SleepModule> provider6) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
  }

  /**
   * Parameter order matches the TrackingStateController constructor.
   */
  public static TrackingStateController newInstance(StateEventDispatcher repository,
      StateMachineFactory stateMachineFactory, StatusManager notificationManager, Session sessionManager,
      WakeUpModule wakeUpModule, SleepModule sleepModule) {
    return new TrackingStateController(repository, stateMachineFactory, notificationManager, sessionManager, wakeUpModule, sleepModule);
  }

  public static TrackingStateControllerFactory create(Provider<StateEventDispatcher> provider1,
      Provider<StateMachineFactory> provider2, Provider<StatusManager> provider3,
      Provider<Session> provider4, Provider<WakeUpModule> provider5,
      Provider<SleepModule> provider6) {
    return new TrackingStateControllerFactory(provider1, provider2, provider3, provider4, provider5, provider6);
  }

  @Override
  public TrackingStateController get() {
    // All six providers are resolved in order on each call. An exception from any of them aborts
    // construction.
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
  }
}
