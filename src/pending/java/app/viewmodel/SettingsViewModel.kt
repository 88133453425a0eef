// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package app.viewmodel

import account.AccountManager
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.permission.PermissionManager
import app.tracking.BatteryOptimizationSettings
import app.tracking.DeviceInfo
import app.tracking.TrackingCallback
import core.NetworkMonitor
import storage.SessionStorage
import storage.SessionStore

/**
 * View model of the settings screen (also settings.SettingsViewModel), built by the DI graph with these collaborators.
 */
class SettingsViewModel(
    private val sessionStore: SessionStore,
    private val sessionStorage: SessionStorage,
    private val deviceInfo: DeviceInfo,
    private val trackingCallback: TrackingCallback,
    private val optimizationSettings: BatteryOptimizationSettings,
    private val permissionManager: PermissionManager,
    private val networkMonitor: NetworkMonitor,
    private val accountManager: AccountManager,
    private val resources: Resources
) : ViewModel()
