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
 * Provider that builds a new BatterySettingsTracker on every get() from nine providers, including
 * the application, the receiver registry and the IntentFilter it is given.
 */
public final class BatterySettingsTrackerFactory implements Factory<BatterySettingsTracker> {
  private final Provider<Application> provider1;

  private final Provider<Session> provider2;

  private final Provider<EventBus> provider3;

  private final Provider<Executor> provider4;

  private final Provider<ReceiverHandler> provider5;

  private final Provider<ReceiverOptions> provider6;

  private final Provider<ReceiverRegistry> provider7;

  private final Provider<TimeController> provider8;

  private final Provider<IntentFilter> provider9;

  /**
   * Providers are only stored. None is queried until get().
   */
  public BatterySettingsTrackerFactory(Provider<Application> provider1, Provider<Session> provider2,
      Provider<EventBus> provider3, Provider<Executor> provider4, Provider<ReceiverHandler> provider5,
      Provider<ReceiverOptions> provider6, Provider<ReceiverRegistry> provider7,
      Provider<TimeController> provider8, Provider<IntentFilter> provider9) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
    this.provider8 = provider8;
    this.provider9 = provider9;
  }

  /**
   * Parameter order matches the BatterySettingsTracker constructor. The IntentFilter comes from
   * provider9, not from this class, so the broadcasts it matches are set where that provider is
   * bound.
   */
  public static BatterySettingsTracker newInstance(Application application, Session sessionManager,
      EventBus eventBus, Executor executor, ReceiverHandler broadcastHandler,
      ReceiverOptions receiverOptions, ReceiverRegistry callbackRegistry, TimeController timeController,
      IntentFilter intentFilter) {
    return new BatterySettingsTracker(application, sessionManager, eventBus, executor, broadcastHandler, receiverOptions, callbackRegistry, timeController, intentFilter);
  }

  public static BatterySettingsTrackerFactory create(Provider<Application> provider1,
      Provider<Session> provider2, Provider<EventBus> provider3, Provider<Executor> provider4,
      Provider<ReceiverHandler> provider5, Provider<ReceiverOptions> provider6,
      Provider<ReceiverRegistry> provider7, Provider<TimeController> provider8,
      Provider<IntentFilter> provider9) {
    return new BatterySettingsTrackerFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
  }

  @Override
  public BatterySettingsTracker get() {
    // All nine providers are resolved left to right on each call. If one throws, no tracker is
    // built.
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get());
  }
}
