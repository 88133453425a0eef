/*
 * Each target type has an abstract method with its own name and a default inject overload that
 * only calls it, so an implementation supplies the named methods while callers need only the type.
 * Overloads are chosen at compile time from the argument's static type. A variable typed as a
 * supertype therefore reaches that type's method, or fails to compile if none is listed,
 * regardless of the object's run-time class. The targets come from more than twenty packages, so
 * the imports decide which class each overload means.
 */
package app.component;

import activities.ActivitiesFragment;
import app.onboarding.ActivityPermissionFragment;
import app.onboarding.AllSetFragment;
import app.onboarding.BatteryOptimizationFragment;
import app.onboarding.BlePermissionFragment;
import app.onboarding.CrashReportsFragment;
import app.onboarding.LocationPermissionFragment;
import app.onboarding.LocationSettingsFragment;
import app.onboarding.NotificationPermissionFragment;
import app.onboarding.PowerSaveModeFragment;
import app.onboarding.WelcomeFragment;
import app.statistics.StatisticsFragment;
import app.ui.gapannotation.EditStationDialogFragment;
import app.ui.gapannotation.LabelPickerFragment;
import app.ui.gapannotation.PurposeOfStayPickerDialog;
import app.ui.gapannotation.UserGapAnnotationDialog;
import app.ui.gapannotation.UserGapAnnotationDialogFragment;
import de.solvaren.solvaren.SolvaRenApplication;
import de.solvaren.solvaren.receivers.UpdateReceiver;
import de.solvaren.solvaren.services.PushNotificationService;
import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity;
import de.solvaren.solvaren.ui.auth.AuthActivity;
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity;
import de.solvaren.solvaren.ui.home.HomeActivity;
import de.solvaren.solvaren.ui.info.InfoActivity;
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity;
import de.solvaren.solvaren.ui.powerSaveMode.PowerSaveModeActivity;
import de.solvaren.solvaren.ui.settings.SettingsActivity;
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker;
import de.solvaren.solvaren.worker.token.DeviceTokenWorker;
import editstation.EditStationFragment;
import purpose.PurposeFragment;
import receiver.SessionReceiver;
import storylinedialog.StorylineDialog;
import ui.storyline.StorylineFragment;

/**
 * What the built graph offers: one inject method per class whose @Inject fields it sets. Callers use
 * inject(this); each inject overload forwards to the named method.
 */
public interface ComponentInjector {
    /**
     * A subclass of ActivitiesFragment calling inject(this) still resolves to this overload, since
     * no closer match is listed, and its argument is typed as ActivitiesFragment.
     */
    void injectActivities(ActivitiesFragment target);

    /**
     * Defaults hold no state and run no checks. The target, null or not, is passed straight
     * through.
     */
    default void inject(final ActivitiesFragment target) {
        injectActivities(target);
    }

    void injectActivityPermission(ActivityPermissionFragment target);

    default void inject(final ActivityPermissionFragment target) {
        injectActivityPermission(target);
    }

    void injectAllSet(AllSetFragment target);

    default void inject(final AllSetFragment target) {
        injectAllSet(target);
    }

    /**
     * The application class goes through the same contract as every other target, so one
     * implementation covers all of them.
     */
    void injectApp(SolvaRenApplication target);

    default void inject(final SolvaRenApplication target) {
        injectApp(target);
    }

    void injectAuth(AuthActivity target);

    default void inject(final AuthActivity target) {
        injectAuth(target);
    }

    /**
     * BatteryOptimizationActivity and BatteryOptimizationFragment are separate overload keys.
     * Passing the host activity from the fragment instead of this fills the activity's fields, not
     * the fragment's.
     */
    void injectBattery(BatteryOptimizationActivity target);

    default void inject(final BatteryOptimizationActivity target) {
        injectBattery(target);
    }

    void injectBatteryOptimizationPage(BatteryOptimizationFragment target);

    default void inject(final BatteryOptimizationFragment target) {
        injectBatteryOptimizationPage(target);
    }

    void injectBlePermission(BlePermissionFragment target);

    default void inject(final BlePermissionFragment target) {
        injectBlePermission(target);
    }

    void injectCrashReports(CrashReportsFragment target);

    default void inject(final CrashReportsFragment target) {
        injectCrashReports(target);
    }

    void injectDays(UnconfirmedDaysWorker target);

    default void inject(final UnconfirmedDaysWorker target) {
        injectDays(target);
    }

    void injectDeletion(AccountDeletionActivity target);

    default void inject(final AccountDeletionActivity target) {
        injectDeletion(target);
    }

    /**
     * EditStationFragment comes from the editstation package and EditStationDialogFragment from
     * app.ui.gapannotation. Their similar names do not link them here.
     */
    void injectEditStation(EditStationFragment target);

    default void inject(final EditStationFragment target) {
        injectEditStation(target);
    }

    void injectEditStationDialog(EditStationDialogFragment target);

    default void inject(final EditStationDialogFragment target) {
        injectEditStationDialog(target);
    }

    /**
     * UserGapAnnotationDialog and UserGapAnnotationDialogFragment each have their own method. If
     * one type extends the other, the more specific overload wins for arguments of that type.
     */
    void injectGapAnnotation(UserGapAnnotationDialog target);

    default void inject(final UserGapAnnotationDialog target) {
        injectGapAnnotation(target);
    }

    void injectGapAnnotationFragment(UserGapAnnotationDialogFragment target);

    default void inject(final UserGapAnnotationDialogFragment target) {
        injectGapAnnotationFragment(target);
    }

    void injectHome(HomeActivity target);

    default void inject(final HomeActivity target) {
        injectHome(target);
    }

    void injectInfo(InfoActivity target);

    default void inject(final InfoActivity target) {
        injectInfo(target);
    }

    void injectLabelPicker(LabelPickerFragment target);

    default void inject(final LabelPickerFragment target) {
        injectLabelPicker(target);
    }

    void injectLocationPermission(LocationPermissionFragment target);

    default void inject(final LocationPermissionFragment target) {
        injectLocationPermission(target);
    }

    void injectLocationSettings(LocationSettingsFragment target);

    default void inject(final LocationSettingsFragment target) {
        injectLocationSettings(target);
    }

    void injectNotificationPermission(NotificationPermissionFragment target);

    default void inject(final NotificationPermissionFragment target) {
        injectNotificationPermission(target);
    }

    void injectOnboarding(OnboardingActivity target);

    default void inject(final OnboardingActivity target) {
        injectOnboarding(target);
    }

    /**
     * injectPowerSave takes the activity and injectPowerSaveModePage takes the fragment. Method
     * names follow no single scheme, so find a target by its parameter type.
     */
    void injectPowerSave(PowerSaveModeActivity target);

    default void inject(final PowerSaveModeActivity target) {
        injectPowerSave(target);
    }

    void injectPowerSaveModePage(PowerSaveModeFragment target);

    default void inject(final PowerSaveModeFragment target) {
        injectPowerSaveModePage(target);
    }

    void injectPurpose(PurposeFragment target);

    default void inject(final PurposeFragment target) {
        injectPurpose(target);
    }

    /**
     * Moving any target class to another package means changing its import here, or this interface
     * stops compiling.
     */
    void injectPurposeOfStayPicker(PurposeOfStayPickerDialog target);

    default void inject(final PurposeOfStayPickerDialog target) {
        injectPurposeOfStayPicker(target);
    }

    void injectPush(PushNotificationService target);

    default void inject(final PushNotificationService target) {
        injectPush(target);
    }

    void injectSession(SessionReceiver target);

    default void inject(final SessionReceiver target) {
        injectSession(target);
    }

    void injectSettings(SettingsActivity target);

    default void inject(final SettingsActivity target) {
        injectSettings(target);
    }

    void injectStatistics(StatisticsFragment target);

    default void inject(final StatisticsFragment target) {
        injectStatistics(target);
    }

    /**
     * StorylineDialog and StorylineFragment sit in different packages and are injected by separate
     * methods.
     */
    void injectStoryDialog(StorylineDialog target);

    default void inject(final StorylineDialog target) {
        injectStoryDialog(target);
    }

    void injectStoryline(StorylineFragment target);

    default void inject(final StorylineFragment target) {
        injectStoryline(target);
    }

    void injectUpdate(UpdateReceiver target);

    default void inject(final UpdateReceiver target) {
        injectUpdate(target);
    }

    void injectWelcome(WelcomeFragment target);

    default void inject(final WelcomeFragment target) {
        injectWelcome(target);
    }

    /**
     * A new target needs both an abstract method with a new name and a matching overload. Without
     * the overload, inject(this) for that type fails to compile or binds to a listed supertype's
     * overload.
     */
    void injectWorker(DeviceTokenWorker target);

    /**
     * Like every default here, this returns nothing. The result shows only in the target's fields.
     */
    default void inject(final DeviceTokenWorker target) {
        injectWorker(target);
    }
}
