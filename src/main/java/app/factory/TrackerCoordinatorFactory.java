/*
 * Builds TrackerCoordinator objects from eighteen providers for trackers, checkers, the wake-up
 * and sleep modules, timing, an executor and an event processor. The constructor or create()
 * stores them, get() calls every one, and newInstance() passes the results to the coordinator
 * constructor with the last two swapped. Nothing here is deferred, so each get() queries all
 * eighteen providers before a coordinator exists. A DoubleCheck.lazy wrapper over this factory
 * postpones all of that work until the wrapper's first get().
 */
package app.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.broadcast.BatterySettingsTracker;
import sleep.SleepModule;
import sleep.WakeUpModule;
import executor.Executor;
import processing.EventProcessor;
import activity.ActivityTransitionTracker;
import service.ForegroundServiceLauncher;
import timing.TimeController;
import beacon.BeaconTracker;
import connectivity.ConnectivityTracker;
import geofence.GeofenceTracker;
import location.LocationTracker;
import motion.AccelerationTracker;
import motion.StepTracker;
import transmission.BatteryChecker;
import transmission.EventBatchTransmitter;
import transmission.LocationChecker;
import transmission.TrackerChecker;

/**
 * Provider that builds a new TrackerCoordinator on every get() from eighteen dependency providers.
 * Nothing is cached here, so whether collaborators are shared depends on the providers passed in.
 */
public final class TrackerCoordinatorFactory implements Factory<TrackerCoordinator> {
  private final Provider<ForegroundServiceLauncher> foregroundServiceLauncherProvider;

  private final Provider<ActivityTransitionTracker> activityTransitionTrackerProvider;

  private final Provider<ConnectivityTracker> connectivityTrackerProvider;

  private final Provider<AccelerationTracker> accelerationTrackerProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<BeaconTracker> beaconTrackerProvider;

  private final Provider<GeofenceTracker> geofenceTrackerProvider;

  private final Provider<StepTracker> stepTrackerProvider;

  private final Provider<BatterySettingsTracker> batterySettingsTrackerProvider;

  private final Provider<EventBatchTransmitter> eventBatchTransmitterProvider;

  private final Provider<TrackerChecker> trackerCheckerProvider;

  private final Provider<LocationChecker> locationCheckerProvider;

  private final Provider<BatteryChecker> batteryCheckerProvider;

  /**
   * WakeUpModule and SleepModule are also taken by TrackingStateControllerFactory; the controller
   * and the coordinator see the same modules only if these providers return shared instances.
   */
  private final Provider<WakeUpModule> wakeUpModuleProvider;

  private final Provider<SleepModule> sleepModuleProvider;

  /**
   * TimeController is also requested by StateEventDispatcherFactory, so the same sharing rule
   * holds for it.
   */
  private final Provider<TimeController> timeControllerProvider;

  /**
   * Called seventeenth in get() but passed to the coordinator constructor in the last position.
   */
  private final Provider<Executor> executorProvider;

  /**
   * Called last in get() but given to the coordinator constructor before the executor;
   * StateEventDispatcherFactory also takes an EventProcessor provider, and the two share one
   * processor only if both providers return the same instance.
   */
  private final Provider<EventProcessor> eventProcessorProvider;

  /**
   * Providers are only stored here. None is queried until get() runs, so building the factory has
   * no side effects on the dependencies.
   */
  public TrackerCoordinatorFactory(Provider<ForegroundServiceLauncher> foregroundServiceLauncherProvider,
      Provider<ActivityTransitionTracker> activityTransitionTrackerProvider, Provider<ConnectivityTracker> connectivityTrackerProvider,
      Provider<AccelerationTracker> accelerationTrackerProvider, Provider<LocationTracker> locationTrackerProvider,
      Provider<BeaconTracker> beaconTrackerProvider, Provider<GeofenceTracker> geofenceTrackerProvider,
      Provider<StepTracker> stepTrackerProvider, Provider<BatterySettingsTracker> batterySettingsTrackerProvider,
      Provider<EventBatchTransmitter> eventBatchTransmitterProvider, Provider<TrackerChecker> trackerCheckerProvider,
      Provider<LocationChecker> locationCheckerProvider, Provider<BatteryChecker> batteryCheckerProvider,
      Provider<WakeUpModule> wakeUpModuleProvider, Provider<SleepModule> sleepModuleProvider,
      Provider<TimeController> timeControllerProvider, Provider<Executor> executorProvider,
      Provider<EventProcessor> eventProcessorProvider) {

      // Each field takes the parameter of its own name; since all eighteen provider types differ,
      // crossing two would fail to compile rather than wire the wrong dependency.
      this.foregroundServiceLauncherProvider = foregroundServiceLauncherProvider;
      this.activityTransitionTrackerProvider = activityTransitionTrackerProvider;
      this.connectivityTrackerProvider = connectivityTrackerProvider;
      this.accelerationTrackerProvider = accelerationTrackerProvider;
      this.locationTrackerProvider = locationTrackerProvider;
      this.beaconTrackerProvider = beaconTrackerProvider;
      this.geofenceTrackerProvider = geofenceTrackerProvider;
      this.stepTrackerProvider = stepTrackerProvider;
      this.batterySettingsTrackerProvider = batterySettingsTrackerProvider;
      this.eventBatchTransmitterProvider = eventBatchTransmitterProvider;
      this.trackerCheckerProvider = trackerCheckerProvider;
      this.locationCheckerProvider = locationCheckerProvider;
      this.batteryCheckerProvider = batteryCheckerProvider;
      this.wakeUpModuleProvider = wakeUpModuleProvider;
      this.sleepModuleProvider = sleepModuleProvider;
      this.timeControllerProvider = timeControllerProvider;
      this.executorProvider = executorProvider;
      this.eventProcessorProvider = eventProcessorProvider;
  }

  /**
   * Argument order follows the TrackerCoordinator constructor one to one, except that its last
   * two, the event processor and the executor, come here in the other order.
   */
  public static TrackerCoordinator newInstance(ForegroundServiceLauncher foregroundServiceLauncher,
      ActivityTransitionTracker activityTransitionTracker, ConnectivityTracker connectivityTracker,
      AccelerationTracker accelerationTracker, LocationTracker locationTracker,
      BeaconTracker beaconTracker, GeofenceTracker geofenceTracker, StepTracker stepTracker,
      BatterySettingsTracker batterySettingsTracker, EventBatchTransmitter eventBatchTransmitter,
      TrackerChecker trackerChecker, LocationChecker locationChecker, BatteryChecker batteryChecker,
      WakeUpModule wakeUpModule, SleepModule sleepModule, TimeController timeController,
      Executor executor, EventProcessor eventProcessor) {
    // Any change to this call must keep eventProcessor ahead of executor, because the method's own
    // parameters list them the other way round, matching the field order used by get(). For
    // example, if get() resolves an executor E and a processor P, newInstance receives (…, E, P)
    // and the constructor receives (…, P, E).
    return new TrackerCoordinator(foregroundServiceLauncher, activityTransitionTracker, connectivityTracker,
        accelerationTracker, locationTracker, beaconTracker, geofenceTracker, stepTracker,
        batterySettingsTracker, eventBatchTransmitter, trackerChecker, locationChecker, batteryChecker, wakeUpModule, sleepModule, timeController, eventProcessor, executor);
  }

  /**
   * Same as the constructor. The providers keep the order used by newInstance and get().
   */
  public static TrackerCoordinatorFactory create(Provider<ForegroundServiceLauncher> foregroundServiceLauncherProvider,
      Provider<ActivityTransitionTracker> activityTransitionTrackerProvider, Provider<ConnectivityTracker> connectivityTrackerProvider,
      Provider<AccelerationTracker> accelerationTrackerProvider, Provider<LocationTracker> locationTrackerProvider,
      Provider<BeaconTracker> beaconTrackerProvider, Provider<GeofenceTracker> geofenceTrackerProvider,
      Provider<StepTracker> stepTrackerProvider, Provider<BatterySettingsTracker> batterySettingsTrackerProvider,
      Provider<EventBatchTransmitter> eventBatchTransmitterProvider, Provider<TrackerChecker> trackerCheckerProvider,
      Provider<LocationChecker> locationCheckerProvider, Provider<BatteryChecker> batteryCheckerProvider,
      Provider<WakeUpModule> wakeUpModuleProvider, Provider<SleepModule> sleepModuleProvider,
      Provider<TimeController> timeControllerProvider, Provider<Executor> executorProvider,
      Provider<EventProcessor> eventProcessorProvider) {
    // Passes every provider straight through in parameter order, so create(...) and the
    // constructor are interchangeable.
    return new TrackerCoordinatorFactory(foregroundServiceLauncherProvider, activityTransitionTrackerProvider, connectivityTrackerProvider, accelerationTrackerProvider, locationTrackerProvider, beaconTrackerProvider, geofenceTrackerProvider, stepTrackerProvider, batterySettingsTrackerProvider, eventBatchTransmitterProvider, trackerCheckerProvider, locationCheckerProvider, batteryCheckerProvider, wakeUpModuleProvider, sleepModuleProvider, timeControllerProvider, executorProvider, eventProcessorProvider);
  }

  /**
   * Calling get() twice queries every provider twice, so each coordinator receives distinct
   * instances of any unscoped dependency.
   */
  @Override
  public TrackerCoordinator get() {
    // Providers are called left to right, in field order, on every call. If one throws, the rest are
    // not queried and no coordinator is returned.
    return newInstance(foregroundServiceLauncherProvider.get(), activityTransitionTrackerProvider.get(), connectivityTrackerProvider.get(), accelerationTrackerProvider.get(), locationTrackerProvider.get(), beaconTrackerProvider.get(), geofenceTrackerProvider.get(), stepTrackerProvider.get(), batterySettingsTrackerProvider.get(), eventBatchTransmitterProvider.get(), trackerCheckerProvider.get(), locationCheckerProvider.get(), batteryCheckerProvider.get(), wakeUpModuleProvider.get(), sleepModuleProvider.get(), timeControllerProvider.get(), executorProvider.get(), eventProcessorProvider.get());
  }
}
