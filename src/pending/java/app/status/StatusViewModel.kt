// Placeholder for the first-commit file of the same path while it is on the exclusion list (see src/pending/README.md).
package app.status

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.permission.PermissionManager
import app.session.SessionStore
import app.tracking.DeviceInfo

class StatusViewModel(
    private val permissionManager: PermissionManager,
    private val buildManager: DeviceInfo,
    private val resources: Resources,
    private val session: SessionStore
) : ViewModel()
