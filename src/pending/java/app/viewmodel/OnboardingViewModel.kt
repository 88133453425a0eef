// Placeholder for the file of the same path while it is on the exclusion list (see src/pending/README.md).
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.permission.PermissionManager
import app.tracking.BatteryOptimizationSettings
import app.tracking.DeviceInfo
import core.UserSession
import storage.SessionStore

/**
 * View model of the onboarding pages (also viewmodel.OnboardingViewModel and onboarding.OnboardingViewModel), built by the DI graph with these collaborators.
 */
class OnboardingViewModel(
    private val sessionStore: SessionStore,
    private val permissionManager: PermissionManager,
    private val optimizationSettings: BatteryOptimizationSettings,
    private val userSession: UserSession,
    private val deviceInfo: DeviceInfo
) : ViewModel()
