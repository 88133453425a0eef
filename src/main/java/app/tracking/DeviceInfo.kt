/*
 * Gathers device, build and app identity values, plus a set of fixed feature switches read by the
 * rest of the app. Build fields and SDK-level flags are read once at construction. appName,
 * appVersion, userAgent and solvaRenId are getters recomputed on every access from the package
 * manager or the tracker proxy. Failed package lookups are logged and yield an empty string
 * instead of throwing.
 */
package app.tracking

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import app.solvaren.SolvaRenProxy
import at.klimaticket.logbuch.R
import timber.log.Timber

class DeviceInfo(
    private val application: Application,
    private val solvaRenProxy: SolvaRenProxy,
) {
    /**
     * A custom getter, so the label is loaded from the package manager on each read rather than
     * cached.
     */
    val appName: String
        get() = loadAppLabel(application)
    /**
     * A fixed value that is appended as the last field of the user agent.
     */
    val flavor: String = "exampleflavor"
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val osVersion: String = Build.VERSION.RELEASE
    /**
     * Delegates to the proxy on each read, so it reflects whatever id the proxy reports at that
     * moment.
     */
    val solvaRenId: String
        get() = solvaRenProxy.getSolvaRenId()
    /**
     * Recomputed on each read. For example, with manufacturer "Mfr", model "X1", release "14" and
     * version "2.3.0", the string after the resource prefix reads ", device: Mfr X1, os_version:
     * 14, app_version: 2.3.0, flavor: exampleflavor".
     */
    val userAgent: String
        get() = buildUserAgent(application)
    val appVersion: String
        get() = getAppVersionName(application)

    val supportsTimeline: Boolean = true

    val supportsVignette: Boolean = false
    val usesClientId: Boolean = false

    val supportsAppointments: Boolean = true
    val supportsMonthlyOverviews: Boolean = true

    val supportsInAppReviews: Boolean = false
    val supportsRegistration: Boolean = true

    val supportsApkDownload: Boolean = false
    val supportsUpdater: Boolean = true

    val supportsLocale: Boolean = false
    val supportsUnconfirmedDaysReminder: Boolean = false

    val supportsLegacyFeatures: Boolean = false

    val isGapAnnotationEnabled: Boolean = true

    /**
     * These switches return constants and consult no state.
     */
    fun isRestrictedBuild(): Boolean = false
    fun isCarInfoEnabled(): Boolean = true
    fun isFeatureEnabled(): Boolean = true
    fun isTransmissionEnabled(): Boolean = true
    fun isDeviceTokenSupported(): Boolean = true

    /**
     * Test builds sign in with R.string.default_access_token instead of asking the server.
     */
    fun usesTestCredentials(): Boolean = false

    /**
     * Debug log output only in debuggable builds.
     */
    fun isLoggingEnabled(): Boolean =
        application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * Reports whether the device declares the Bluetooth LE system feature.
     */
    fun isBleSupported(): Boolean =
        application.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    val isOreoOrLater: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    val isAndroid10OrLater: Boolean = Build.VERSION.SDK_INT >=
        Build.VERSION_CODES.Q
    /**
     * An exact match, so it is true only on API level Q, unlike the OrLater flags around it.
     */
    val isAndroid10: Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

    val isAndroid11OrLater: Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    val isAndroid12OrLater: Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    val isAndroid13OrLater: Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * Manufacturer, model and OS version come from fields captured at construction. The version
     * name is looked up fresh on each call.
     */
    private fun buildUserAgent(application: Application): String {
        val resources = application.resources
        return resources.getString(R.string.user_agent) +
            ", device: " + manufacturer +
            " " + model +
            ", os_version: " + osVersion +
            ", app_version: " + getAppVersionName(application) +
            ", flavor: " + flavor
    }

    /**
     * Looks up the app's own package with flags 0. A null versionName becomes an empty string, and
     * a NameNotFoundException is logged and also yields an empty string.
     */
    private fun getAppVersionName(application: Application): String = try {
        val packageInfo =
            application.packageManager.getPackageInfo(application.packageName, 0)
        packageInfo.versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e)
        ""
    }

    /**
     * Fetches the ApplicationInfo for the app's own package, then asks the package manager for its
     * label and converts that CharSequence to a String.
     */
    private fun loadAppLabel(application: Application): String {
        return try {
            val appInfo = application.packageManager.getApplicationInfo(
                application.applicationInfo.packageName,
                0,
            )
            application.packageManager.getApplicationLabel(appInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
            ""
        }
    }
}
