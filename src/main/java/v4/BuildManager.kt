package v4

import android.os.Build

/**
 * Whether notification channels exist on this device (Android 8 and later).
 */
class BuildManager {
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
