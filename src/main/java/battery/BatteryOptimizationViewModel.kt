package battery

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.tracking.BatteryOptimizationSettings
import at.klimaticket.logbuch.R
import core.WebBrowserManager

/**
 * View model of the battery-optimisation screen: the device's battery settings, and the help page
 * on them through the web helper.
 */
class BatteryOptimizationViewModel(
    private val optimizationSettings: BatteryOptimizationSettings,
    private val webBrowserManager: WebBrowserManager
) : ViewModel() {

    /** Opens the device's battery-optimisation settings (or its maker's); a message if none opens. */
    fun openBatterySettings(activity: Activity) {
        optimizationSettings.openBatteryOptimization(activity, activity.window.decorView as ViewGroup)
    }

    /** Opens the help page (the FAQ) in the browser; [view] is the screen it was asked from. */
    fun showHelp(activity: Activity, view: View) {
        webBrowserManager.openUrl(activity, activity.getString(R.string.uri_path_faq))
    }
}
