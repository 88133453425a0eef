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
  private final Provider<ForegroundServiceLauncher> provider1;

  private final Provider<ActivityTransitionTracker> provider2;

  private final Provider<ConnectivityTracker> provider3;

  private final Provider<AccelerationTracker> provider4;

  private final Provider<LocationTracker> provider5;

  private final Provider<BeaconTracker> provider6;

  private final Provider<GeofenceTracker> provider7;

  private final Provider<StepTracker> provider8;

  private final Provider<BatterySettingsTracker> provider9;

  private final Provider<EventBatchTransmitter> provider10;

  private final Provider<TrackerChecker> provider11;

  private final Provider<LocationChecker> provider12;

  private final Provider<BatteryChecker> provider13;

  private final Provider<WakeUpModule> provider14;

  private final Provider<SleepModule> provider15;

  private final Provider<TimeController> provider16;

  private final Provider<Executor> provider17;

  private final Provider<EventProcessor> provider18;

  /**
   * Providers are only stored here. None is queried until get() runs, so building the factory has
   * no side effects on the dependencies.
   */
  public TrackerCoordinatorFactory(Provider<ForegroundServiceLauncher> provider1,
      Provider<ActivityTransitionTracker> provider2, Provider<ConnectivityTracker> provider3,
      Provider<AccelerationTracker> provider4, Provider<LocationTracker> provider5,
      Provider<BeaconTracker> provider6, Provider<GeofenceTracker> provider7,
      Provider<StepTracker> provider8, Provider<BatterySettingsTracker> provider9,
      Provider<EventBatchTransmitter> provider10, Provider<TrackerChecker> provider11,
      Provider<LocationChecker> provider12, Provider<BatteryChecker> provider13,
      Provider<WakeUpModule> provider14, Provider<SleepModule> provider15,
      Provider<TimeController> provider16, Provider<Executor> provider17,
      Provider<EventProcessor> provider18) {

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
      this.provider11 = provider11;
      this.provider12 = provider12;
      this.provider13 = provider13;
      this.provider14 = provider14;
      this.provider15 = provider15;
      this.provider16 = provider16;
      this.provider17 = provider17;
      this.provider18 = provider18;
  }

  /**
   * Argument order follows the TrackerCoordinator constructor one to one. Parameter names differ
   * from the types in places (the ForegroundServiceLauncher is named notifications and the
   * TrackerChecker permissionChecker), so go by type when reordering.
   */
  public static TrackerCoordinator newInstance(ForegroundServiceLauncher notifications,
      ActivityTransitionTracker activityTracker, ConnectivityTracker connectivityTracker,
      AccelerationTracker accelerationTracker, LocationTracker locationTracker,
      BeaconTracker beaconTracker, GeofenceTracker geofenceTracker, StepTracker stepTracker,
      BatterySettingsTracker batteryTracker, EventBatchTransmitter eventTransmitter,
      TrackerChecker permissionChecker, LocationChecker locationChecker, BatteryChecker checker,
      WakeUpModule wakeUpModule, SleepModule sleepModule, TimeController timeController,
      Executor executor, EventProcessor eventProcessor) {
    return new TrackerCoordinator(notifications, activityTracker, connectivityTracker,
        accelerationTracker, locationTracker, beaconTracker, geofenceTracker, stepTracker,
        batteryTracker, eventTransmitter, permissionChecker, locationChecker, checker, wakeUpModule, sleepModule, timeController, eventProcessor, executor);
  }

  /**
   * Same as the constructor. provider1 to provider18 keep the order used by newInstance and get().
   */
  public static TrackerCoordinatorFactory create(Provider<ForegroundServiceLauncher> provider1,
      Provider<ActivityTransitionTracker> provider2, Provider<ConnectivityTracker> provider3,
      Provider<AccelerationTracker> provider4, Provider<LocationTracker> provider5,
      Provider<BeaconTracker> provider6, Provider<GeofenceTracker> provider7,
      Provider<StepTracker> provider8, Provider<BatterySettingsTracker> provider9,
      Provider<EventBatchTransmitter> provider10, Provider<TrackerChecker> provider11,
      Provider<LocationChecker> provider12, Provider<BatteryChecker> provider13,
      Provider<WakeUpModule> provider14, Provider<SleepModule> provider15,
      Provider<TimeController> provider16, Provider<Executor> provider17,
      Provider<EventProcessor> provider18) {
    return new TrackerCoordinatorFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
  }

  @Override
  public TrackerCoordinator get() {
    // Providers are called left to right, 1 through 18, on every call. If one throws, the rest are
    // not queried and no coordinator is returned.
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get(), provider11.get(), provider12.get(), provider13.get(), provider14.get(), provider15.get(), provider16.get(), provider17.get(), provider18.get());
  }
}
