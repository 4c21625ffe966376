package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object ConnectionChecker {

    /** Whether the active network is Wi-Fi; null without an active network. */
    fun isWifi(context: Context): Boolean? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return null
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
