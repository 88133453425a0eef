/*
 * Both checks ask ConnectivityManager afresh on each call for the active network's capabilities. A
 * null result counts as offline, and isWifi then returns false.
 */
package core

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells whether the device is online, and over Wi-Fi.
 */
class NetworkMonitor(private val connectivityManager: ConnectivityManager) {

    fun isConnected(): Boolean = capabilities() != null

    fun isWifi(): Boolean = capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    private fun capabilities(): NetworkCapabilities? =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
}
