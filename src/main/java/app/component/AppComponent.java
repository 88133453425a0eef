/*
 * Assembles the app's object graph and hands finished collaborators to activities, fragments,
 * dialogs, services, receivers, workers and the Application object. AppComponent.builder()
 * collects three modules, and build() fills in defaults and constructs AppComponentImpl. Its
 * initialize method creates one Provider per type in dependency order and wraps most of them in
 * DoubleCheck, so the first instance made is cached and shared for the component's life. The view
 * model providers are gathered into a class-keyed map behind one ViewModelFactory, which most
 * screens receive. Each public inject method passes its target to a private helper, which sets
 * fields through a per-class injector from the cached providers and builds WebBrowserManager,
 * MapState and BottomSheetState anew on each call.
 */
package app.component;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.webkit.CookieManager;

import androidx.lifecycle.ViewModel;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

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

import androidx.work.WorkManager;

import javax.inject.Provider;

import java.util.Map;

import account.AccountManager;
import account.AccountManagerFactory;

import accountdeletion.AccountDeletionActivityInjector;
import accountdeletion.AccountDeletionViewModel;
import accountdeletion.AccountDeletionViewModelFactory;

import activities.ActivitiesFragment;
import activities.ActivitiesFragmentInjector;
import activities.ActivityViewModel;
import activities.ActivityViewModelFactory;

import activitydata.ActivityRepository;
import activitydata.ActivityRepositoryFactory;

import app.network.SolvaRenApi;

import appstate.AppStateStore;
import appstate.AppStateStoreFactory;

import auth.AuthActivityInjector;
import app.auth.AuthViewModel;
import auth.AuthViewModelFactory;

import battery.BatteryOptimizationActivityInjector;
import battery.BatteryOptimizationViewModel;
import battery.BatteryOptimizationViewModelFactory;

import app.calendar.DayNavigatorFactory;

import app.solvaren.SolvaRenProxy;

import app.tracking.BatteryOptimizationSettings;
import core.BatteryOptimizationSettingsFactory;
import app.tracking.DeviceInfo;
import core.DeviceInfoFactory;
import app.tracking.MarkerImageLoader;
import core.MarkerImageLoaderFactory;
import core.NetworkMonitor;
import core.NetworkMonitorFactory;
import app.tracking.NotificationServiceManager;
import core.NotificationServiceManagerFactory;
import app.tracking.PushTokenRegistrar;
import core.PushTokenRegistrarFactory;
import app.tracking.TrackingCallback;
import core.TrackingCallbackFactory;
import core.WebBrowserManager;
import core.WebBrowserManagerFactory;
import app.tracking.WifiEnabledReceiverManager;
import core.WifiEnabledReceiverManagerFactory;

import days.UnconfirmedDaysRepository;
import days.UnconfirmedDaysRepositoryFactory;

import app.work.UnconfirmedDaysWorkManager;
import daysworker.UnconfirmedDaysWorkManagerFactory;
import daysworker.UnconfirmedDaysWorkerInjector;

import devicetoken.DeviceTokenManager;
import devicetoken.DeviceTokenManagerFactory;

import devicetokenwork.DeviceTokenWorkManager;
import devicetokenwork.DeviceTokenWorkManagerProvider;
import devicetokenwork.DeviceTokenWorkerInjector;

import editstation.EditStationFragment;
import editstation.EditStationFragmentInjector;
import editstation.EditStationViewModel;
import editstation.EditStationViewModelFactory;

import app.ui.gapannotation.EditStationDialogFragment;
import gapannotation.EditStationDialogFragmentInjector;
import app.ui.gapannotation.LabelPickerFragment;
import gapannotation.LabelPickerFragmentInjector;
import app.ui.gapannotation.PurposeOfStayPickerDialog;
import gapannotation.PurposeOfStayPickerDialogInjector;
import app.ui.gapannotation.UserGapAnnotationDialog;
import app.ui.gapannotation.UserGapAnnotationDialogFragment;
import gapannotation.UserGapAnnotationDialogFragmentInjector;
import gapannotation.UserGapAnnotationDialogInjector;

import home.HomeActivityInjector;
import home.HomeViewModel;
import home.HomeViewModelFactory;

import info.InfoActivityInjector;
import app.status.StatusViewModel;
import info.StatusViewModelFactory;

import modules.ApiServiceProviders;
import modules.SolvaRenProxyProviders;
import modules.ApplicationModule;
import modules.ApplicationProviders;
import modules.ConnectivityProviders;
import modules.ContextProviders;
import modules.CookieProviders;
import modules.CrashlyticsProviders;
import modules.FirebaseProviders;
import modules.GsonProviders;
import modules.NetworkModule;
import modules.NotificationProviders;
import modules.PreferencesProviders;
import modules.ReceiverProviders;
import modules.ResourcesProviders;
import modules.ServiceModule;
import modules.EventBusProviders;
import modules.ViewModelFactory;
import modules.ViewModelFactoryProviders;
import modules.WorkSchedulerProviders;

import onboarding.OnboardingActivityInjector;
import app.viewmodel.OnboardingViewModel;
import onboarding.OnboardingViewModelFactory;

import app.onboarding.ActivityPermissionFragment;
import onboardingpages.ActivityPermissionFragmentInjector;
import app.onboarding.AllSetFragment;
import onboardingpages.AllSetFragmentInjector;
import app.onboarding.BatteryOptimizationFragment;
import onboardingpages.BatteryOptimizationFragmentInjector;
import app.onboarding.BlePermissionFragment;
import onboardingpages.BlePermissionFragmentInjector;
import app.onboarding.CrashReportsFragment;
import onboardingpages.CrashReportsFragmentInjector;
import app.onboarding.LocationPermissionFragment;
import onboardingpages.LocationPermissionFragmentInjector;
import app.onboarding.LocationSettingsFragment;
import onboardingpages.LocationSettingsFragmentInjector;
import app.onboarding.NotificationPermissionFragment;
import onboardingpages.NotificationPermissionFragmentInjector;
import app.onboarding.PowerSaveModeFragment;
import onboardingpages.PowerSaveModeFragmentInjector;
import app.onboarding.WelcomeFragment;
import onboardingpages.WelcomeFragmentInjector;

import app.permission.PermissionManager;
import permission.PermissionManagerFactory;
import app.permission.TimeProvider;
import permission.TimeProviderFactory;

import powersave.PowerSaveModeActivityInjector;
import powersave.PowerSaveModeViewModel;
import powersave.PowerSaveModeViewModelFactory;

import purpose.PurposeFragment;
import purpose.PurposeFragmentInjector;
import purpose.PurposeViewModel;
import purpose.PurposeViewModelFactory;

import push.PushNotificationServiceInjector;

import receiver.SessionReceiver;
import receiver.SessionReceiverInjector;
import receiver.UpdateReceiverInjector;

import settings.SettingsActivityInjector;
import app.viewmodel.SettingsViewModel;
import settings.SettingsViewModelFactory;

import startup.SolvaRenApplicationInjector;

import stations.DataSource;
import stations.DataSourceFactory;
import stations.LocalStore;
import stations.LocalStoreFactory;
import stations.RemoteStore;
import stations.RemoteStoreFactory;

import app.statistics.StatisticsFragment;
import statistics.StatisticsFragmentInjector;
import app.statistics.StatisticsViewModel;
import statistics.StatisticsViewModelFactory;

import storage.PreferenceStore;
import storage.PreferenceStoreFactory;
import storage.SessionStorage;
import storage.SessionStorageFactory;
import storage.SessionStore;
import storage.SessionStoreFactory;

import ui.storyline.StorylineFragment;
import storyline.StorylineFragmentInjector;
import storyline.MapState;
import storyline.BottomSheetState;
import ui.storyline.StorylineViewModel;
import storyline.StorylineViewModelFactory;

import storylinedialog.StorylineDialog;
import storylinedialog.StorylineDialogInjector;

import tracking.TrackingDataSource;
import tracking.TrackingDataSourceFactory;
import tracking.TrackingRepository;
import tracking.TrackingRepositoryFactory;

/**
 * Only builder() is exposed here; the implementation class and the Builder constructor are
 * private, so a component can be obtained only through builder().build().
 */
public final class AppComponent {
    /**
     * Each call returns a separate Builder holding its own module fields, so components built from
     * different builders do not share any cached instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * build() returns this class typed only as ComponentInjector, so callers reach it solely
     * through the overridden inject methods. Its provider fields are assigned once, by initialize
     * during construction, and nothing reassigns them afterwards.
     */
    private static final class AppComponentImpl implements ComponentInjector {
        private Provider<CookieManager> cookieManagerProvider;

        private Provider<WebBrowserManager> webBrowserManagerProvider;

        private Provider<AccountManager> accountManagerProvider;

        private Provider<AuthViewModel> authViewModelProvider;

        private Provider<BatteryOptimizationSettings> optimizationSettingsProvider;

        private Provider<HomeViewModel> homeViewModelProvider;

        private Provider<ActivityRepository> activityRepositoryProvider;

        private Provider<ActivityViewModel> activityViewModelProvider;

        private Provider<StatisticsViewModel> statisticsViewModelProvider;

        private Provider<PurposeViewModel> purposeViewModelProvider;

        private Provider<LocalStore> localStoreProvider;

        private Provider<RemoteStore> remoteStoreProvider;

        private Provider<DataSource> dataSourceProvider;

        private Provider<EditStationViewModel> editStationViewModelProvider;

        private Provider<ConnectivityManager> connectivityManagerProvider;

        private Provider<NetworkMonitor> networkMonitorProvider;

        private Provider<SettingsViewModel> settingsViewModelProvider;

        private Provider<AccountDeletionViewModel> accountDeletionViewModelProvider;

        private Provider<StatusViewModel> statusViewModelProvider;

        private Provider<BatteryOptimizationViewModel> batteryOptimizationViewModelProvider;

        private Provider<PowerSaveModeViewModel> powerSaveModeViewModelProvider;

        private Provider<TrackingDataSource> trackingDataSourceProvider;

        private Provider<TrackingRepository> trackingRepositoryProvider;

        private Provider<UnconfirmedDaysRepository> unconfirmedDaysRepositoryProvider;

        private Provider<StorylineViewModel> storylineViewModelProvider;

        private Provider<OnboardingViewModel> onboardingViewModelProvider;

        /**
         * Maps each of the thirteen view model classes to the provider that builds it. The map
         * holds providers rather than instances, so no view model exists until the view model
         * factory calls one of them.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

        /**
         * Cached, so every screen injected with a view model factory receives this same factory
         * instance for the component's whole life.
         */
        private Provider<ViewModelFactory> viewModelFactoryProvider;

        private Provider<Application> applicationProvider;

        private Provider<MarkerImageLoader> markerImageLoaderProvider;

        private Provider<SharedPreferences> preferencesProvider;

        private Provider<AppStateStore> appStateStoreProvider;

        private Provider<Gson> gsonProvider;

        private Provider<PreferenceStore> preferenceStoreProvider;

        private Provider<TimeProvider> timeProviderProvider;

        private Provider<SessionStore> sessionStoreProvider;

        private Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

        private Provider<SessionStorage> sessionStorageProvider;

        private Provider<Context> contextProvider;

        private Provider<WorkManager> workSchedulerProvider;

        private Provider<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider;

        private Provider<SolvaRenProxy> solvaRenProxyProvider;

        private Provider<DeviceInfo> deviceInfoProvider;

        private Provider<NotificationManager> notificationManagerProvider;

        private Provider<NotificationServiceManager> notificationServiceManagerProvider;

        private Provider<WifiEnabledReceiverManager> wifiEnabledReceiverManagerProvider;

        private Provider<PermissionManager> permissionManagerProvider;

        private Provider<TrackingCallback> trackingCallbackProvider;

        private Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> firebaseCrashlyticsProvider;

        private Provider<FirebaseMessaging> firebaseMessagingProvider;

        private Provider<DeviceTokenWorkManager> deviceTokenWorkManagerProvider;

        private Provider<PushTokenRegistrar> pushTokenRegistrarProvider;

        private Provider<Resources> resourcesProvider;

        private Provider<SolvaRenApi> apiServiceProvider;

        private Provider<DeviceTokenManager> deviceTokenManagerProvider;

        private final AppComponentImpl appComponentImpl = this;

        /**
         * Kept after construction only because injectUpdateReceiver asks it for the Application on
         * every injection. The service and network modules are used inside initialize and are not
         * stored.
         */
        private final ApplicationModule applicationModule;

        /**
         * Order matters here. Each factory call receives the current value of the provider fields
         * passed to it, so a field must be assigned before any line that passes it on. For
         * example, moving the session store line above the Gson line would hand the session store
         * factory a null Gson provider. This method itself calls get() on none of the providers,
         * and DoubleCheck defers the wrapped provider's first get() until someone asks for the
         * instance.
         */
        private void initialize(final ApplicationModule applicationModuleParam,
                final ServiceModule serviceModuleParam, final NetworkModule networkModuleParam) {
            // The Application, shared preferences and Gson come straight from the application
            // module and are cached after their first get(); the session store below depends on
            // all three.
            applicationProvider = DoubleCheck.provider(ApplicationProviders.provideApplication(applicationModuleParam));
            preferencesProvider = DoubleCheck.provider(PreferencesProviders.providePreferences(applicationModuleParam));
            gsonProvider = DoubleCheck.provider(GsonProviders.provideGson(applicationModuleParam));
            timeProviderProvider = DoubleCheck.provider(TimeProviderFactory.create());
            // One session store exists for the whole component. It is built from the Application,
            // preferences, Gson and the time provider, and this provider is passed to many
            // factories below and to several inject methods, so all of them read the same
            // instance.
            sessionStoreProvider = DoubleCheck.provider(SessionStoreFactory.create(applicationProvider, preferencesProvider, gsonProvider, timeProviderProvider));
            eventBusProvider = DoubleCheck.provider(EventBusProviders.provideEventBus(applicationModuleParam));
            // Session storage is given only the event bus provider. It is a separate object from
            // the session store above, and the two are injected side by side in some places.
            sessionStorageProvider = DoubleCheck.provider(SessionStorageFactory.create(eventBusProvider));
            contextProvider = DoubleCheck.provider(ContextProviders.provideContext(applicationModuleParam));
            // The same work scheduler instance is handed to both the unconfirmed-days work manager
            // and the device token work manager.
            workSchedulerProvider = DoubleCheck.provider(WorkSchedulerProviders.provideWorkScheduler(applicationModuleParam, contextProvider));
            unconfirmedDaysWorkManagerProvider = DoubleCheck.provider(UnconfirmedDaysWorkManagerFactory.create(workSchedulerProvider));
            // The proxy comes from the application module and must be assigned before device info,
            // which takes it together with the Application.
            solvaRenProxyProvider = DoubleCheck.provider(SolvaRenProxyProviders.provideSolvaRenProxy(applicationModuleParam));
            deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(applicationProvider, solvaRenProxyProvider));
            // The notification manager is obtained from the network module with the shared context
            // provider. The notification service manager on the next line combines it with the
            // Application and device info.
            notificationManagerProvider = DoubleCheck.provider(NotificationProviders.provideNotificationManager(networkModuleParam, contextProvider));
            notificationServiceManagerProvider = DoubleCheck.provider(NotificationServiceManagerFactory.create(applicationProvider, notificationManagerProvider, deviceInfoProvider));
            wifiEnabledReceiverManagerProvider = DoubleCheck.provider(WifiEnabledReceiverManagerFactory.create(applicationProvider));
            // This provider is not wrapped in DoubleCheck, so nothing here caches its result and
            // each get() goes straight to the factory. The tracking callback and the home,
            // settings, status and onboarding view model factories all take this provider.
            permissionManagerProvider = PermissionManagerFactory.create(applicationProvider, deviceInfoProvider, solvaRenProxyProvider);
            // Scoped, so the collaborators fixed at its first get() stay with it for the life of
            // the component. These include the session store, days work manager, notification service
            // manager, Wi-Fi receiver manager and the permission manager it was handed.
            trackingCallbackProvider = DoubleCheck.provider(TrackingCallbackFactory.create(applicationProvider, sessionStoreProvider, sessionStorageProvider, unconfirmedDaysWorkManagerProvider, solvaRenProxyProvider, deviceInfoProvider, notificationServiceManagerProvider, wifiEnabledReceiverManagerProvider, permissionManagerProvider));
            // Crashlytics and Firebase Messaging both come from the application module.
            // Crashlytics is read only by injectSolvaRenApplication, while messaging feeds the
            // push token registrar.
            firebaseCrashlyticsProvider = DoubleCheck.provider(CrashlyticsProviders.provideCrashlytics(applicationModuleParam));
            firebaseMessagingProvider = DoubleCheck.provider(FirebaseProviders.provideFirebaseMessaging(applicationModuleParam));
            deviceTokenWorkManagerProvider = DoubleCheck.provider(DeviceTokenWorkManagerProvider.provideDeviceTokenWorkManager(workSchedulerProvider));
            // The push token registrar combines Firebase Messaging, the device token work manager
            // and the session store. The Application, the push notification service, the account
            // manager and the home view model all reach this one cached instance.
            pushTokenRegistrarProvider = DoubleCheck.provider(PushTokenRegistrarFactory.create(firebaseMessagingProvider, deviceTokenWorkManagerProvider, sessionStoreProvider));
            resourcesProvider = DoubleCheck.provider(ResourcesProviders.provideResources(applicationModuleParam));
            // The API service is built from the service module with context, Gson and device info.
            // The device token manager, activity repository, remote store, tracking data source
            // and unconfirmed-days repository all take this provider.
            apiServiceProvider = DoubleCheck.provider(ApiServiceProviders.provideApiService(serviceModuleParam, contextProvider, gsonProvider, deviceInfoProvider));
            deviceTokenManagerProvider = DoubleCheck.provider(DeviceTokenManagerFactory.create(apiServiceProvider, sessionStoreProvider));
            // The cookie manager is cached, so every WebBrowserManager, whether built by the
            // unscoped factory or by webBrowserManager(), shares one cookie manager.
            cookieManagerProvider = DoubleCheck.provider(CookieProviders.provideCookieManager(applicationModuleParam));
            // Unscoped, so each view model that asks for a WebBrowserManager receives a fresh one. The
            // inject methods below do not use this provider; they build theirs through
            // webBrowserManager().
            webBrowserManagerProvider = WebBrowserManagerFactory.create(deviceInfoProvider, cookieManagerProvider);
            // The account manager is cached and built from seven providers. It is handed the web
            // browser manager provider itself rather than an instance. The auth, home, settings
            // and account deletion view models all receive this same account manager.
            accountManagerProvider = DoubleCheck.provider(AccountManagerFactory.create(deviceTokenManagerProvider, trackingCallbackProvider, notificationServiceManagerProvider, webBrowserManagerProvider, pushTokenRegistrarProvider, deviceInfoProvider, sessionStoreProvider));
            // View model providers like this one are not wrapped in DoubleCheck. They are
            // collected into the map further down, and the view model factory decides when to call
            // them.
            authViewModelProvider = AuthViewModelFactory.create(resourcesProvider, sessionStoreProvider, deviceInfoProvider, accountManagerProvider);
            // The battery optimization settings are cached and then shared by the home, settings,
            // battery optimization, power save mode and onboarding view models.
            optimizationSettingsProvider = DoubleCheck.provider(BatteryOptimizationSettingsFactory.create(applicationProvider, solvaRenProxyProvider));
            homeViewModelProvider = HomeViewModelFactory.create(trackingCallbackProvider, permissionManagerProvider, optimizationSettingsProvider, sessionStorageProvider, deviceInfoProvider, accountManagerProvider, pushTokenRegistrarProvider, notificationServiceManagerProvider, sessionStoreProvider);
            // The activity repository is not cached here. The activity and statistics view model
            // factories each take this provider.
            activityRepositoryProvider = ActivityRepositoryFactory.create(apiServiceProvider, sessionStoreProvider);
            activityViewModelProvider = ActivityViewModelFactory.create(activityRepositoryProvider);
            statisticsViewModelProvider = StatisticsViewModelFactory.create(activityRepositoryProvider, deviceInfoProvider);
            purposeViewModelProvider = PurposeViewModelFactory.create(deviceInfoProvider, timeProviderProvider);
            // The local and remote stores are cached, and the data source wraps both of them. In
            // this graph only the edit station view model takes the data source.
            localStoreProvider = DoubleCheck.provider(LocalStoreFactory.create(resourcesProvider, sessionStoreProvider));
            remoteStoreProvider = DoubleCheck.provider(RemoteStoreFactory.create(sessionStoreProvider, apiServiceProvider));
            dataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(localStoreProvider, remoteStoreProvider));
            editStationViewModelProvider = EditStationViewModelFactory.create(dataSourceProvider, deviceInfoProvider);
            // The connectivity manager comes from the network module. The network monitor built on
            // it is used here only by the settings view model.
            connectivityManagerProvider = DoubleCheck.provider(ConnectivityProviders.provideConnectivityManager(networkModuleParam, contextProvider));
            networkMonitorProvider = DoubleCheck.provider(NetworkMonitorFactory.create(connectivityManagerProvider));
            settingsViewModelProvider = SettingsViewModelFactory.create(sessionStoreProvider, sessionStorageProvider, deviceInfoProvider, trackingCallbackProvider, optimizationSettingsProvider, permissionManagerProvider, networkMonitorProvider, accountManagerProvider, resourcesProvider);
            accountDeletionViewModelProvider = AccountDeletionViewModelFactory.create(accountManagerProvider);
            statusViewModelProvider = StatusViewModelFactory.create(permissionManagerProvider, deviceInfoProvider, resourcesProvider, sessionStoreProvider);
            // This view model takes the unscoped web browser manager provider, as the onboarding
            // view model does further down.
            batteryOptimizationViewModelProvider = BatteryOptimizationViewModelFactory.create(optimizationSettingsProvider, webBrowserManagerProvider);
            powerSaveModeViewModelProvider = PowerSaveModeViewModelFactory.create(optimizationSettingsProvider);
            // The tracking data source and the unconfirmed-days repository both read the session
            // store and the API. The tracking repository wraps the data source, and all three are
            // cached, so the unconfirmed-days worker and the storyline view model share one
            // repository instance.
            trackingDataSourceProvider = DoubleCheck.provider(TrackingDataSourceFactory.create(sessionStoreProvider, apiServiceProvider));
            trackingRepositoryProvider = DoubleCheck.provider(TrackingRepositoryFactory.create(trackingDataSourceProvider));
            unconfirmedDaysRepositoryProvider = DoubleCheck.provider(UnconfirmedDaysRepositoryFactory.create(sessionStoreProvider, apiServiceProvider));
            // The day navigator comes from DayNavigatorFactory.getInstance() rather than from a field
            // of this component, so its lifetime is governed there.
            storylineViewModelProvider = StorylineViewModelFactory.create(trackingRepositoryProvider, unconfirmedDaysRepositoryProvider, DayNavigatorFactory.getInstance(), deviceInfoProvider, sessionStoreProvider, timeProviderProvider, resourcesProvider);
            onboardingViewModelProvider = OnboardingViewModelFactory.create(sessionStoreProvider, permissionManagerProvider, optimizationSettingsProvider, webBrowserManagerProvider, deviceInfoProvider);
            // Builds the class-keyed map from thirteen put calls; the size passed to builder is
            // also 13. Each provider is cast to a raw Provider because a provider of a concrete
            // view model is not a Provider<ViewModel> under Java generics. A new view model is
            // available through the factory only once its provider is put here.
            mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(13).put(AuthViewModel.class, (Provider) authViewModelProvider).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(ActivityViewModel.class, (Provider) activityViewModelProvider).put(StatisticsViewModel.class, (Provider) statisticsViewModelProvider).put(PurposeViewModel.class, (Provider) purposeViewModelProvider).put(EditStationViewModel.class, (Provider) editStationViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(AccountDeletionViewModel.class, (Provider) accountDeletionViewModelProvider).put(StatusViewModel.class, (Provider) statusViewModelProvider).put(BatteryOptimizationViewModel.class, (Provider) batteryOptimizationViewModelProvider).put(PowerSaveModeViewModel.class, (Provider) powerSaveModeViewModelProvider).put(StorylineViewModel.class, (Provider) storylineViewModelProvider).put(OnboardingViewModel.class, (Provider) onboardingViewModelProvider).build();
            // The view model factory receives the map provider, not the map itself, and is cached
            // so that one factory serves every screen.
            viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProviders.provideViewModelFactory(mapOfClassOfAndProviderOfViewModelProvider));
            // Nothing earlier in this method takes the marker image loader, app state store or
            // preference store. They are read only by the inject helpers and by mapState().
            markerImageLoaderProvider = DoubleCheck.provider(MarkerImageLoaderFactory.create(applicationProvider, timeProviderProvider));
            appStateStoreProvider = DoubleCheck.provider(AppStateStoreFactory.create(applicationProvider));
            preferenceStoreProvider = DoubleCheck.provider(PreferenceStoreFactory.create(applicationProvider));
        }

        /**
         * Fields are set on the instance passed in, and that same instance is returned. A second
         * call overwrites them. The activity gets a fresh WebBrowserManager each time but the shared
         * session store and view model factory.
         */
        private AuthActivity injectAuthActivity(final AuthActivity authActivity) {
            AuthActivityInjector.setSessionStore(authActivity, sessionStoreProvider.get());
            AuthActivityInjector.setWebBrowserManager(authActivity, webBrowserManager());
            AuthActivityInjector.setViewModelFactory(authActivity, viewModelFactoryProvider.get());
            return authActivity;
        }

        /**
         * Each call builds a fresh WebBrowserManager but sets the shared view model factory.
         */
        private BatteryOptimizationActivity injectBatteryOptimizationActivity(
                final BatteryOptimizationActivity batteryOptimizationActivity) {
            BatteryOptimizationActivityInjector.setWebBrowserManager(batteryOptimizationActivity, webBrowserManager());
            BatteryOptimizationActivityInjector.setViewModelFactory(batteryOptimizationActivity, viewModelFactoryProvider.get());
            return batteryOptimizationActivity;
        }

        /**
         * Sets the cached view model factory and tracking callback, so every ActivitiesFragment
         * receives the same two instances.
         */
        private ActivitiesFragment injectActivitiesFragment(final ActivitiesFragment activitiesFragment) {
            ActivitiesFragmentInjector.setViewModelFactory(activitiesFragment, viewModelFactoryProvider.get());
            ActivitiesFragmentInjector.setTrackingCallback(activitiesFragment, trackingCallbackProvider.get());
            return activitiesFragment;
        }

        /**
         * The worker receives the cached device token manager and session store, which are the
         * same instances the account manager and the UI read.
         */
        private DeviceTokenWorker injectDeviceTokenWorker(final DeviceTokenWorker deviceTokenWorker) {
            DeviceTokenWorkerInjector.setDeviceTokenManager(deviceTokenWorker, deviceTokenManagerProvider.get());
            DeviceTokenWorkerInjector.setSessionStore(deviceTokenWorker, sessionStoreProvider.get());
            return deviceTokenWorker;
        }

        /**
         * Like the auth and settings screens, this activity gets its own WebBrowserManager per
         * injection alongside the shared view model factory.
         */
        private InfoActivity injectInfoActivity(final InfoActivity infoActivity) {
            InfoActivityInjector.setWebBrowserManager(infoActivity, webBrowserManager());
            InfoActivityInjector.setViewModelFactory(infoActivity, viewModelFactoryProvider.get());
            return infoActivity;
        }

        /**
         * Sets five cached values on the Application. If no earlier injection requested the
         * tracking callback, the get() on the first line builds it, along with the session store,
         * device info and the other scoped collaborators it depends on.
         */
        private SolvaRenApplication injectSolvaRenApplication(
                final SolvaRenApplication solvaRenApplication) {
            SolvaRenApplicationInjector.setTrackingCallback(solvaRenApplication, trackingCallbackProvider.get());
            SolvaRenApplicationInjector.setCrashlytics(solvaRenApplication, firebaseCrashlyticsProvider.get());
            SolvaRenApplicationInjector.setPushTokenRegistrar(solvaRenApplication, pushTokenRegistrarProvider.get());
            SolvaRenApplicationInjector.setDeviceInfo(solvaRenApplication, deviceInfoProvider.get());
            SolvaRenApplicationInjector.setSessionStore(solvaRenApplication, sessionStoreProvider.get());
            return solvaRenApplication;
        }

        /**
         * Sets the cached view model factory and session store.
         */
        private OnboardingActivity injectOnboardingActivity(final OnboardingActivity onboardingActivity) {
            OnboardingActivityInjector.setViewModelFactory(onboardingActivity, viewModelFactoryProvider.get());
            OnboardingActivityInjector.setSessionStore(onboardingActivity, sessionStoreProvider.get());
            return onboardingActivity;
        }

        /**
         * Receives the same push token registrar as the Application and the same notification
         * service manager as the unconfirmed-days worker.
         */
        private PushNotificationService injectPushNotificationService(
                final PushNotificationService pushNotificationService) {
            PushNotificationServiceInjector.setPushTokenRegistrar(pushNotificationService, pushTokenRegistrarProvider.get());
            PushNotificationServiceInjector.setNotificationServiceManager(pushNotificationService, notificationServiceManagerProvider.get());
            return pushNotificationService;
        }

        /**
         * Gets a fresh WebBrowserManager per injection; the device info, tracking callback and view
         * model factory are shared.
         */
        private SettingsActivity injectSettingsActivity(
                final SettingsActivity settingsActivity) {
            SettingsActivityInjector.setDeviceInfo(settingsActivity, deviceInfoProvider.get());
            SettingsActivityInjector.setTrackingCallback(settingsActivity, trackingCallbackProvider.get());
            SettingsActivityInjector.setWebBrowserManager(settingsActivity, webBrowserManager());
            SettingsActivityInjector.setViewModelFactory(settingsActivity, viewModelFactoryProvider.get());
            return settingsActivity;
        }

        /**
         * Gets a fresh WebBrowserManager per injection; every other value is a shared scoped instance.
         */
        private StatisticsFragment injectStatisticsFragment(final StatisticsFragment statisticsFragment) {
            StatisticsFragmentInjector.setSessionStore(statisticsFragment, sessionStoreProvider.get());
            StatisticsFragmentInjector.setTrackingCallback(statisticsFragment, trackingCallbackProvider.get());
            StatisticsFragmentInjector.setWebBrowserManager(statisticsFragment, webBrowserManager());
            StatisticsFragmentInjector.setMarkerImageLoader(statisticsFragment, markerImageLoaderProvider.get());
            StatisticsFragmentInjector.setViewModelFactory(statisticsFragment, viewModelFactoryProvider.get());
            return statisticsFragment;
        }

        /**
         * Sets eight values. Map state and bottom sheet state are built new on each call through
         * mapState() and bottomSheetState(), while the others are shared cached instances. The
         * MapState built here receives the same cached marker image loader that was set on the
         * fragment one line earlier.
         */
        private StorylineFragment injectStorylineFragment(final StorylineFragment storylineFragment) {
            StorylineFragmentInjector.setViewModelFactory(storylineFragment, viewModelFactoryProvider.get());
            StorylineFragmentInjector.setMarkerImageLoader(storylineFragment, markerImageLoaderProvider.get());
            StorylineFragmentInjector.setTrackingCallback(storylineFragment, trackingCallbackProvider.get());
            StorylineFragmentInjector.setDeviceInfo(storylineFragment, deviceInfoProvider.get());
            StorylineFragmentInjector.setMapState(storylineFragment, mapState());
            StorylineFragmentInjector.setSessionStore(storylineFragment, sessionStoreProvider.get());
            StorylineFragmentInjector.setTimeProvider(storylineFragment, timeProviderProvider.get());
            StorylineFragmentInjector.setBottomSheetState(storylineFragment, bottomSheetState());
            return storylineFragment;
        }

        /**
         * Sets the shared view model factory and tracking callback.
         */
        private EditStationFragment injectEditStationFragment(final EditStationFragment editStationFragment) {
            EditStationFragmentInjector.setViewModelFactory(editStationFragment, viewModelFactoryProvider.get());
            EditStationFragmentInjector.setTrackingCallback(editStationFragment, trackingCallbackProvider.get());
            return editStationFragment;
        }

        /**
         * Receives the cached session store, notification service manager and unconfirmed-days
         * repository. The repository is the same one the storyline view model reads.
         */
        private UnconfirmedDaysWorker injectUnconfirmedDaysWorker(final UnconfirmedDaysWorker unconfirmedDaysWorker) {
            UnconfirmedDaysWorkerInjector.setSessionStore(unconfirmedDaysWorker, sessionStoreProvider.get());
            UnconfirmedDaysWorkerInjector.setNotificationServiceManager(unconfirmedDaysWorker, notificationServiceManagerProvider.get());
            UnconfirmedDaysWorkerInjector.setUnconfirmedDaysRepository(unconfirmedDaysWorker, unconfirmedDaysRepositoryProvider.get());
            return unconfirmedDaysWorker;
        }

        /**
         * The app state and preference stores are scoped and shared; the Application is
         * fetched anew each time.
         */
        private UpdateReceiver injectUpdateReceiver(final UpdateReceiver updateReceiver) {
            UpdateReceiverInjector.setAppStateStore(updateReceiver, appStateStoreProvider.get());
            UpdateReceiverInjector.setPreferenceStore(updateReceiver, preferenceStoreProvider.get());
            UpdateReceiverInjector.setApplication(updateReceiver, ReceiverProviders.provideApplication(applicationModule));
            return updateReceiver;
        }

        /**
         * Sets the cached time provider and session store, the same pair the session store itself
         * was built with.
         */
        private SessionReceiver injectSessionReceiver(final SessionReceiver sessionReceiver) {
            SessionReceiverInjector.setTimeProvider(sessionReceiver, timeProviderProvider.get());
            SessionReceiverInjector.setSessionStore(sessionReceiver, sessionStoreProvider.get());
            return sessionReceiver;
        }

        /**
         * Stores the application module for later use in injectUpdateReceiver, then wires every
         * provider, so the component is fully set up before build() returns it.
         */
        private AppComponentImpl(final ApplicationModule applicationModuleParam,
                final ServiceModule serviceModuleParam, final NetworkModule networkModuleParam) {
            applicationModule = applicationModuleParam;
            initialize(applicationModuleParam, serviceModuleParam, networkModuleParam);
        }

        /**
         * Builds a new BottomSheetState from the shared context on every call; only
         * injectStorylineFragment calls it.
         */
        private BottomSheetState bottomSheetState() {
            return new BottomSheetState(contextProvider.get());
        }

        /**
         * Only the shared view model factory is set; the account deletion view model it builds
         * takes the cached account manager.
         */
        private AccountDeletionActivity injectAccountDeletionActivity(
                final AccountDeletionActivity accountDeletionActivity) {
            AccountDeletionActivityInjector.setViewModelFactory(accountDeletionActivity, viewModelFactoryProvider.get());
            return accountDeletionActivity;
        }

        /**
         * Sets only the shared view model factory, as do the home activity, the power save
         * activity and each onboarding page helper below.
         */
        private PurposeFragment injectPurposeFragment(final PurposeFragment purposeFragment) {
            PurposeFragmentInjector.setViewModelFactory(purposeFragment, viewModelFactoryProvider.get());
            return purposeFragment;
        }

        private HomeActivity injectHomeActivity(final HomeActivity homeActivity) {
            HomeActivityInjector.setViewModelFactory(homeActivity, viewModelFactoryProvider.get());
            return homeActivity;
        }

        /**
         * Picker and dialog helpers like this one receive only the cached marker image loader, so
         * all of them share one loader instance.
         */
        private LabelPickerFragment injectLabelPickerFragment(
                final LabelPickerFragment labelPickerFragment) {
            LabelPickerFragmentInjector.setMarkerImageLoader(labelPickerFragment, markerImageLoaderProvider.get());
            return labelPickerFragment;
        }

        /**
         * Each onboarding page fragment from here to the welcome page receives only the shared
         * view model factory and no other value.
         */
        private ActivityPermissionFragment injectActivityPermissionFragment(
                final ActivityPermissionFragment activityPermissionFragment) {
            ActivityPermissionFragmentInjector.setViewModelFactory(activityPermissionFragment, viewModelFactoryProvider.get());
            return activityPermissionFragment;
        }

        private AllSetFragment injectAllSetFragment(final AllSetFragment allSetFragment) {
            AllSetFragmentInjector.setViewModelFactory(allSetFragment, viewModelFactoryProvider.get());
            return allSetFragment;
        }

        private BatteryOptimizationFragment injectBatteryOptimizationFragment(
                final BatteryOptimizationFragment batteryOptimizationFragment) {
            BatteryOptimizationFragmentInjector.setViewModelFactory(batteryOptimizationFragment, viewModelFactoryProvider.get());
            return batteryOptimizationFragment;
        }

        private BlePermissionFragment injectBlePermissionFragment(
                final BlePermissionFragment blePermissionFragment) {
            BlePermissionFragmentInjector.setViewModelFactory(blePermissionFragment, viewModelFactoryProvider.get());
            return blePermissionFragment;
        }

        private CrashReportsFragment injectCrashReportsFragment(
                final CrashReportsFragment crashReportsFragment) {
            CrashReportsFragmentInjector.setViewModelFactory(crashReportsFragment, viewModelFactoryProvider.get());
            return crashReportsFragment;
        }

        private LocationPermissionFragment injectLocationPermissionFragment(
                final LocationPermissionFragment locationPermissionFragment) {
            LocationPermissionFragmentInjector.setViewModelFactory(locationPermissionFragment, viewModelFactoryProvider.get());
            return locationPermissionFragment;
        }

        private LocationSettingsFragment injectLocationSettingsFragment(
                final LocationSettingsFragment locationSettingsFragment) {
            LocationSettingsFragmentInjector.setViewModelFactory(locationSettingsFragment, viewModelFactoryProvider.get());
            return locationSettingsFragment;
        }

        private NotificationPermissionFragment injectNotificationPermissionFragment(
                final NotificationPermissionFragment notificationPermissionFragment) {
            NotificationPermissionFragmentInjector.setViewModelFactory(notificationPermissionFragment, viewModelFactoryProvider.get());
            return notificationPermissionFragment;
        }

        private PowerSaveModeFragment injectPowerSaveModeFragment(
                final PowerSaveModeFragment powerSaveModeFragment) {
            PowerSaveModeFragmentInjector.setViewModelFactory(powerSaveModeFragment, viewModelFactoryProvider.get());
            return powerSaveModeFragment;
        }

        private WelcomeFragment injectWelcomeFragment(final WelcomeFragment welcomeFragment) {
            WelcomeFragmentInjector.setViewModelFactory(welcomeFragment, viewModelFactoryProvider.get());
            return welcomeFragment;
        }

        private PowerSaveModeActivity injectPowerSaveModeActivity(
                final PowerSaveModeActivity powerSaveModeActivity) {
            PowerSaveModeActivityInjector.setViewModelFactory(powerSaveModeActivity, viewModelFactoryProvider.get());
            return powerSaveModeActivity;
        }

        private PurposeOfStayPickerDialog injectPurposeOfStayPickerDialog(
                final PurposeOfStayPickerDialog purposeOfStayPickerDialog) {
            PurposeOfStayPickerDialogInjector.setMarkerImageLoader(purposeOfStayPickerDialog, markerImageLoaderProvider.get());
            return purposeOfStayPickerDialog;
        }

        /**
         * Sets only the cached marker image loader, like the other dialog helpers.
         */
        private StorylineDialog injectStorylineDialog(final StorylineDialog storylineDialog) {
            StorylineDialogInjector.setMarkerImageLoader(storylineDialog, markerImageLoaderProvider.get());
            return storylineDialog;
        }

        private EditStationDialogFragment injectEditStationDialogFragment(
                final EditStationDialogFragment editStationDialogFragment) {
            EditStationDialogFragmentInjector.setMarkerImageLoader(editStationDialogFragment, markerImageLoaderProvider.get());
            return editStationDialogFragment;
        }

        private UserGapAnnotationDialog injectUserGapAnnotationDialog(
                final UserGapAnnotationDialog userGapAnnotationDialog) {
            UserGapAnnotationDialogInjector.setMarkerImageLoader(userGapAnnotationDialog, markerImageLoaderProvider.get());
            return userGapAnnotationDialog;
        }

        private UserGapAnnotationDialogFragment injectUserGapAnnotationDialogFragment(
                final UserGapAnnotationDialogFragment userGapAnnotationDialogFragment) {
            UserGapAnnotationDialogFragmentInjector.setMarkerImageLoader(userGapAnnotationDialogFragment, markerImageLoaderProvider.get());
            return userGapAnnotationDialogFragment;
        }

        /**
         * Builds a new MapState on every call, pairing the shared context with the cached marker
         * image loader; only injectStorylineFragment calls it.
         */
        private MapState mapState() {
            return new MapState(contextProvider.get(), markerImageLoaderProvider.get());
        }

        // A new WebBrowserManager is built for every injection from the current device info and cookies
        private WebBrowserManager webBrowserManager() {
            return new WebBrowserManager(deviceInfoProvider.get(), cookieManagerProvider.get());
        }

        /**
         * Each override below forwards to the matching private helper and discards the returned
         * instance, because the helper already set the fields on the argument itself.
         */
        @Override
        public void injectStoryline(final StorylineFragment storylineFragment) {
            injectStorylineFragment(storylineFragment);
        }

        @Override
        public void injectLocationSettings(final LocationSettingsFragment locationSettingsFragment) {
            injectLocationSettingsFragment(locationSettingsFragment);
        }

        @Override
        public void injectEditStation(final EditStationFragment editStationFragment) {
            injectEditStationFragment(editStationFragment);
        }

        /**
         * Despite its general name, this override handles only DeviceTokenWorker;
         * UnconfirmedDaysWorker goes through injectDays.
         */
        @Override
        public void injectWorker(final DeviceTokenWorker deviceTokenWorker) {
            injectDeviceTokenWorker(deviceTokenWorker);
        }

        @Override
        public void injectPowerSaveModePage(final PowerSaveModeFragment powerSaveModeFragment) {
            injectPowerSaveModeFragment(powerSaveModeFragment);
        }

        @Override
        public void injectStoryDialog(final StorylineDialog storylineDialog) {
            injectStorylineDialog(storylineDialog);
        }

        @Override
        public void injectPowerSave(final PowerSaveModeActivity powerSaveModeActivity) {
            injectPowerSaveModeActivity(powerSaveModeActivity);
        }

        /**
         * The update receiver gets the cached app state and preference stores, and an Application
         * fetched from the stored module at the time of the call.
         */
        @Override
        public void injectUpdate(final UpdateReceiver updateReceiver) {
            injectUpdateReceiver(updateReceiver);
        }

        @Override
        public void injectGapAnnotation(final UserGapAnnotationDialog userGapAnnotationDialog) {
            injectUserGapAnnotationDialog(userGapAnnotationDialog);
        }

        @Override
        public void injectBlePermission(final BlePermissionFragment blePermissionFragment) {
            injectBlePermissionFragment(blePermissionFragment);
        }

        @Override
        public void injectPush(final PushNotificationService pushNotificationService) {
            injectPushNotificationService(pushNotificationService);
        }

        @Override
        public void injectActivities(final ActivitiesFragment activitiesFragment) {
            injectActivitiesFragment(activitiesFragment);
        }

        @Override
        public void injectActivityPermission(final ActivityPermissionFragment activityPermissionFragment) {
            injectActivityPermissionFragment(activityPermissionFragment);
        }

        /**
         * The Application's injection can trigger the first construction of the tracking callback
         * and push token registrar, which later injections then reuse.
         */
        @Override
        public void injectApp(final SolvaRenApplication solvaRenApplication) {
            injectSolvaRenApplication(solvaRenApplication);
        }

        @Override
        public void injectBatteryOptimizationPage(final BatteryOptimizationFragment batteryOptimizationFragment) {
            injectBatteryOptimizationFragment(batteryOptimizationFragment);
        }

        @Override
        public void injectPurposeOfStayPicker(final PurposeOfStayPickerDialog purposeOfStayPickerDialog) {
            injectPurposeOfStayPickerDialog(purposeOfStayPickerDialog);
        }

        @Override
        public void injectDeletion(final AccountDeletionActivity accountDeletionActivity) {
            injectAccountDeletionActivity(accountDeletionActivity);
        }

        @Override
        public void injectStatistics(final StatisticsFragment statisticsFragment) {
            injectStatisticsFragment(statisticsFragment);
        }

        @Override
        public void injectInfo(final InfoActivity infoActivity) {
            injectInfoActivity(infoActivity);
        }

        @Override
        public void injectHome(final HomeActivity homeActivity) {
            injectHomeActivity(homeActivity);
        }

        @Override
        public void injectAllSet(final AllSetFragment allSetFragment) {
            injectAllSetFragment(allSetFragment);
        }

        @Override
        public void injectGapAnnotationFragment(final UserGapAnnotationDialogFragment userGapAnnotationDialogFragment) {
            injectUserGapAnnotationDialogFragment(userGapAnnotationDialogFragment);
        }

        @Override
        public void injectAuth(final AuthActivity authActivity) {
            injectAuthActivity(authActivity);
        }

        @Override
        public void injectEditStationDialog(final EditStationDialogFragment editStationDialogFragment) {
            injectEditStationDialogFragment(editStationDialogFragment);
        }

        /**
         * Session receivers share the component's single session store and time provider.
         */
        @Override
        public void injectSession(final SessionReceiver sessionReceiver) {
            injectSessionReceiver(sessionReceiver);
        }

        /**
         * Unconfirmed-days workers receive cached instances, so each run reuses the same
         * repository and notification service manager.
         */
        @Override
        public void injectDays(final UnconfirmedDaysWorker unconfirmedDaysWorker) {
            injectUnconfirmedDaysWorker(unconfirmedDaysWorker);
        }

        @Override
        public void injectBattery(final BatteryOptimizationActivity batteryOptimizationActivity) {
            injectBatteryOptimizationActivity(batteryOptimizationActivity);
        }

        @Override
        public void injectPurpose(final PurposeFragment purposeFragment) {
            injectPurposeFragment(purposeFragment);
        }

        @Override
        public void injectNotificationPermission(final NotificationPermissionFragment notificationPermissionFragment) {
            injectNotificationPermissionFragment(notificationPermissionFragment);
        }

        @Override
        public void injectLocationPermission(final LocationPermissionFragment locationPermissionFragment) {
            injectLocationPermissionFragment(locationPermissionFragment);
        }

        @Override
        public void injectOnboarding(final OnboardingActivity onboardingActivity) {
            injectOnboardingActivity(onboardingActivity);
        }

        @Override
        public void injectCrashReports(final CrashReportsFragment crashReportsFragment) {
            injectCrashReportsFragment(crashReportsFragment);
        }

        @Override
        public void injectWelcome(final WelcomeFragment welcomeFragment) {
            injectWelcomeFragment(welcomeFragment);
        }

        @Override
        public void injectSettings(final SettingsActivity settingsActivity) {
            injectSettingsActivity(settingsActivity);
        }

        @Override
        public void injectLabelPicker(final LabelPickerFragment labelPickerFragment) {
            // Label pickers receive only the cached marker image loader.
            injectLabelPickerFragment(labelPickerFragment);
        }
    }

    /**
     * Collects the modules for one component. applicationModule must be set before build(), while
     * the service and network modules fall back to default instances.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private ServiceModule serviceModule;

        private NetworkModule networkModule;

        /**
         * Throws if applicationModule was never set. Defaults are stored back into the builder, so
         * a second build() on the same builder reuses those default modules but still creates a
         * separate component with its own cached instances. For example,
         * builder().applicationModule(m).build() with no other setter produces AppComponentImpl(m,
         * new ServiceModule(), new NetworkModule()).
         */
        public ComponentInjector build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            if (serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new AppComponentImpl(applicationModule, serviceModule, networkModule);
        }

        /**
         * Private, so builders come only from AppComponent.builder().
         */
        private Builder() {
        }

        /**
         * Rejects null at once through checkNotNull, so a null module fails at this setter rather
         * than at build(). A later call replaces the earlier module.
         */
        public Builder applicationModule(final ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Optional; a null argument fails here, and leaving it unset makes build() create a
         * default NetworkModule.
         */
        public Builder networkModule(final NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Optional; a null argument fails here, and leaving it unset makes build() create a
         * default ServiceModule.
         */
        public Builder serviceModule(final ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }
    }
}
