package core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import app.tracking.DeviceInfo
import at.klimaticket.logbuch.R

/**
 * Opens the backend's web pages and outside links in the browser.
 */
class WebBrowserManager(
    private val deviceInfo: DeviceInfo,
    private val cookieManager: CookieManager,
) {

    /** Opens a page of the backend's host, given by its path. */
    fun openUrl(context: Context, path: String) {
        openLink(context, context.getString(R.string.uri_scheme) + context.getString(R.string.uri_host) + path)
    }

    /** Opens a full link. */
    fun openLink(context: Context, link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
