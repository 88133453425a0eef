/*
 * Steers the user toward exempting the app from battery restrictions. On a device whose
 * manufacturer is in a fixed list, and where at least one vendor settings screen resolves, it
 * opens that vendor screen. Otherwise it opens the system battery-optimization list, but only when
 * the tracker proxy reports optimization is on or the vendor check passes. Both paths go through
 * launchOrShowError, which tries the candidate intents in order and shows a snackbar if none
 * starts. Resolvability is queried from the package manager on every call and never cached.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.solvaren.SolvaRenProxy
import at.klimaticket.logbuch.R
import com.google.android.material.snackbar.Snackbar

class BatteryOptimizationSettings(
    private val application: Application,
    private val solvaRenProxy: SolvaRenProxy,
) {
    companion object {
        /**
         * Each entry is compared case-insensitively against Build.MANUFACTURER for a whole-string
         * match, so a manufacturer string that only contains one of these names does not count.
         */
        private val OEM_MANUFACTURERS: List<String> =
            listOf(
                "huawei",
                "honor",
                "samsung",
                "oneplus",
                "xiaomi",
                "asus",
                "nokia",
                "lenovo",
                "oppo",
                "sony",
                "letv",
            )
        /**
         * Explicit component intents kept in priority order. findAvailableIntents preserves this
         * order, and tryStartSettings launches the first one that starts. Several packages have
         * more than one candidate activity, and each is checked on its own. The last entry also
         * carries a data URI, which takes part in both resolution and launch.
         */
        private val SETTINGS_INTENTS: List<Intent> =
            listOf(
                intentWith(
                    pkg = "com.miui.securitycenter",
                    cls =
                        "com.miui.permcenter.autostart." +
                            "AutoStartManagementActivity",
                ),
                intentWith(
                    "com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity",
                ),
                intentWith(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager." +
                        "appcontrol.activity.StartupAppControlActivity",
                ),
                intentWith(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager." +
                        "startupmgr.ui.StartupNormalAppListActivity",
                ),
                intentWith(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity",
                ),
                intentWith(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.permission." +
                        "startup.StartupAppListActivity",
                ),
                intentWith(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.startupapp." +
                        "StartupAppListActivity",
                ),
                intentWith(
                    "com.oppo.safe",
                    "com.oppo.safe.permission.startup.StartupAppListActivity",
                ),
                intentWith(
                    "com.iqoo.secure",
                    "com.iqoo.secure.ui." +
                        "phoneoptimize.AddWhiteListActivity",
                ),
                intentWith(
                    "com.iqoo.secure",
                    "com.iqoo.secure.ui." +
                        "phoneoptimize.BgStartUpManager",
                ),
                intentWith(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager." +
                        "activity.BgStartUpManagerActivity",
                ),
                intentWith(
                    "com.oneplus.security",
                    "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity",
                ),
                intentWith(
                    "com.evenwell.powersaving.g3",
                    "com.evenwell.powersaving.g3.exception." +
                        "PowerSaverExceptionActivity",
                ),
                intentWith(
                    "com.asus.mobilemanager",
                    "com.asus.mobilemanager.powersaver.PowerSaverSettings",
                ),
                intentWith(
                    "com.asus.mobilemanager",
                    "com.asus.mobilemanager.autostart.AutoStartActivity",
                ),
                intentWith(
                    "com.asus.mobilemanager",
                    "com.asus.mobilemanager.entry.FunctionActivity",
                ).setData(
                    Uri.parse("mobilemanager://function/entry/AutoStart"),
                ),
            )

        /**
         * Sets only an explicit component and no action, so whether it resolves depends on that
         * activity existing on the device.
         */
        private fun intentWith(
            pkg: String,
            cls: String,
        ): Intent =
            Intent().setComponent(ComponentName(pkg, cls))
    }

    fun openBatteryOptimization(
        activity: Activity,
        rootView: ViewGroup,
    ) {
        // Both branches compute the available list through findAvailableIntents, so on the OEM
        // path the package manager is queried twice for the same list.
        if (shouldShowOemSettings(activity)) {
            openOemSettings(activity, rootView)
        } else {
            // Reached on unlisted manufacturers or when no vendor screen resolves.
            // openBatterySettings may still do nothing if no warning is needed.
            openBatterySettings(activity, rootView)
        }
    }

    /**
     * Unlike the other launchers, it starts the activity directly, with no candidate list and no
     * snackbar.
     */
    fun openBatterySaverSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS),
        )
    }

    /**
     * Because of the OEM term, a listed manufacturer with a resolvable vendor screen gets the
     * warning even when system optimization is off. It uses the Application context because no
     * Activity is at hand.
     */
    fun isBatteryWarningNeeded(): Boolean =
        solvaRenProxy.isBatteryOptimizationEnabled() || shouldShowOemSettings(application)

    fun isSolvaRenRunning() = solvaRenProxy.isRunning

    /** The device's battery saver (power-save mode) is on. */
    fun isPowerSaveModeEnabled(): Boolean =
        (application.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager).isPowerSaveMode

    /**
     * Tries to open the most common OEM specific settings that help
     * with battery optimization.
     */
    private fun openOemSettings(
        activity: Activity,
        rootView: View,
    ) {
        val availableIntents = findAvailableIntents(activity)
        // Returns silently without a snackbar. From openBatteryOptimization this is reached only
        // after shouldShowOemSettings found a non-empty list.
        if (availableIntents.isEmpty()) {
            return
        }

        launchOrShowError(
            activity = activity,
            view = rootView,
            availableIntents = availableIntents,
        )
    }

    /**
     * Filtering keeps SETTINGS_INTENTS order. For example, if only the second and fifth entries
     * resolve, the result is those two, in that order.
     */
    private fun findAvailableIntents(context: Context): List<Intent> =
        SETTINGS_INTENTS.filter {
            isIntentResolvable(context, it)
        }

    /**
     * Opens the system battery optimization settings if a battery warning
     * is needed, showing a snack bar error if they could not be opened.
     */
    private fun openBatterySettings(
        activity: Activity,
        rootView: View,
    ) {
        // Returns without any feedback when the proxy reports optimization off and no vendor
        // screen applies.
        if (!isBatteryWarningNeeded()) {
            return
        }

        // Passes a single system intent, so a failure to open it leads straight to the snackbar.
        launchOrShowError(
            activity,
            rootView,
            listOf(
                Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
            ),
        )
    }

    private fun launchOrShowError(
        activity: Activity,
        view: View,
        availableIntents: List<Intent>,
    ) {
        if (!tryStartSettings(activity, availableIntents)) {
            showErrorSnackbar(view)
        }
    }

    private fun tryStartSettings(
        activity: Activity,
        availableIntents: List<Intent>,
    ): Boolean {
        // Tries intents one by one. If an intent throws ActivityNotFoundException or
        // SecurityException, the error is logged and the next intent is tried. Any other exception
        // is rethrown and ends the whole method.
        availableIntents.forEach {
            try {
                // Started for a result with a fixed request code.
                activity.startActivityForResult(
                    it,
                    0xC8,
                )
                // Because forEach is inline, this return leaves tryStartSettings itself on the
                // first launch that does not throw.
                return true
            } catch (e: Exception) {
                if (e is ActivityNotFoundException || e is SecurityException) {
                    timber.log.Timber.e(
                        e,
                        "Error opening Battery Optimization Settings",
                    )
                } else {
                    throw e
                }
            }
        }

        // Also returned for an empty list, which makes the caller show the snackbar.
        return false
    }

    /**
     * Both conditions must hold. For example, a listed manufacturer with none of the vendor
     * activities installed yields false. The intents are looked up even when isOem is false.
     */
    private fun shouldShowOemSettings(context: Context): Boolean {
        val isOem = isOemDevice()
        val hasOemIntents =
            findAvailableIntents(context).isNotEmpty()
        return isOem && hasOemIntents
    }

    /**
     * Asks the package manager for matching activities with MATCH_DEFAULT_ONLY, and treats any
     * match as resolvable.
     */
    private fun isIntentResolvable(context: Context, intent: Intent): Boolean {
        val manager = context.packageManager
        val flags = PackageManager.MATCH_DEFAULT_ONLY
        return manager.queryIntentActivities(intent, flags).size > 0
    }

    private fun isOemDevice(): Boolean {
        val deviceManufacturer = Build.MANUFACTURER
        return OEM_MANUFACTURERS.any {
            deviceManufacturer.equals(it, true)
        }
    }

    /**
     * The snackbar attaches to the given root view and shows a string-resource message for the
     * long duration.
     */
    private fun showErrorSnackbar(rootView: View) {
        Snackbar.make(
            rootView,
            R.string.error_displaying_battery_optimization_settings,
            Snackbar.LENGTH_LONG,
        ).show()
    }
}
