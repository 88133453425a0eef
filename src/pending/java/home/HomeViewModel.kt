// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package home

import account.AccountManager
import androidx.lifecycle.ViewModel
import app.permission.PermissionManager
import app.tracking.BatteryOptimizationSettings
import app.tracking.DeviceInfo
import app.tracking.PushTokenRegistrar
import app.tracking.TrackingCallback
import core.NotificationChannelManager
import storage.SessionStorage
import storage.SessionStore

/**
 * View model of the home screen, built by the DI graph with these collaborators.
 */
class HomeViewModel(
    private val trackingCallback: TrackingCallback,
    private val permissionManager: PermissionManager,
    private val optimizationSettings: BatteryOptimizationSettings,
    private val sessionStorage: SessionStorage,
    private val deviceInfo: DeviceInfo,
    private val accountManager: AccountManager,
    private val pushTokenRegistrar: PushTokenRegistrar,
    private val notificationChannelManager: NotificationChannelManager,
    private val sessionStore: SessionStore
) : ViewModel()
