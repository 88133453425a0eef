package app.factory;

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
public final class PresenterFactory implements pd.a_2<TrackerCoordinator> {
  private final pd.a_2<ForegroundServiceLauncher> provider1;

  private final pd.a_2<ActivityTransitionTracker> provider2;

  private final pd.a_2<ConnectivityTracker> provider3;

  private final pd.a_2<AccelerationTracker> provider4;

  private final pd.a_2<LocationTracker> provider5;

  private final pd.a_2<BeaconTracker> provider6;

  private final pd.a_2<GeofenceTracker> provider7;

  private final pd.a_2<StepTracker> provider8;

  private final pd.a_2<BatterySettingsTracker> provider9;

  private final pd.a_2<EventBatchTransmitter> provider10;

  private final pd.a_2<TrackerChecker> provider11;

  private final pd.a_2<LocationChecker> provider12;

  private final pd.a_2<BatteryChecker> provider13;

  private final pd.a_2<WakeUpModule> provider14;

  private final pd.a_2<SleepModule> provider15;

  private final pd.a_2<TimeController> provider16;

  private final pd.a_2<Executor> provider17;

  private final pd.a_2<EventProcessor> provider18;

  /**
   * Providers are only stored here. None is queried until get() runs, so building the factory has
   * no side effects on the dependencies.
   */
  public PresenterFactory(pd.a_2<ForegroundServiceLauncher> provider1,
      pd.a_2<ActivityTransitionTracker> provider2, pd.a_2<ConnectivityTracker> provider3,
      pd.a_2<AccelerationTracker> provider4, pd.a_2<LocationTracker> provider5,
      pd.a_2<BeaconTracker> provider6, pd.a_2<GeofenceTracker> provider7,
      pd.a_2<StepTracker> provider8, pd.a_2<BatterySettingsTracker> provider9,
      pd.a_2<EventBatchTransmitter> provider10, pd.a_2<TrackerChecker> provider11,
      pd.a_2<LocationChecker> provider12, pd.a_2<BatteryChecker> provider13,
      pd.a_2<WakeUpModule> provider14, pd.a_2<SleepModule> provider15,
      pd.a_2<TimeController> provider16, pd.a_2<Executor> provider17,
      pd.a_2<EventProcessor> provider18) {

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
        batteryTracker, eventTransmitter, permissionChecker, locationChecker, checker, wakeUpModule, sleepModule, timeController, executor, eventProcessor);
  }

  /**
   * Same as the constructor. provider1 to provider18 keep the order used by newInstance and get().
   */
  public static PresenterFactory create(pd.a_2<ForegroundServiceLauncher> provider1,
      pd.a_2<ActivityTransitionTracker> provider2, pd.a_2<ConnectivityTracker> provider3,
      pd.a_2<AccelerationTracker> provider4, pd.a_2<LocationTracker> provider5,
      pd.a_2<BeaconTracker> provider6, pd.a_2<GeofenceTracker> provider7,
      pd.a_2<StepTracker> provider8, pd.a_2<BatterySettingsTracker> provider9,
      pd.a_2<EventBatchTransmitter> provider10, pd.a_2<TrackerChecker> provider11,
      pd.a_2<LocationChecker> provider12, pd.a_2<BatteryChecker> provider13,
      pd.a_2<WakeUpModule> provider14, pd.a_2<SleepModule> provider15,
      pd.a_2<TimeController> provider16, pd.a_2<Executor> provider17,
      pd.a_2<EventProcessor> provider18) {
    return new PresenterFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
  }

  @Override
  public TrackerCoordinator get() {
    // Providers are called left to right, 1 through 18, on every call. If one throws, the rest are
    // not queried and no coordinator is returned.
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get(), provider11.get(), provider12.get(), provider13.get(), provider14.get(), provider15.get(), provider16.get(), provider17.get(), provider18.get());
  }
}
