/*
 * Reports Online or Offline to the ConnectionHelper listeners from callbacks on the default
 * network. startWatching and stopWatching register and unregister the same callback, so they must
 * be called in pairs.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import connectivity.ConnectionHelper

/** The connection state from the default network's callbacks (API 24 and up). */
@RequiresApi(Build.VERSION_CODES.N)
class ConnectionHelperApi24(private val manager: ConnectivityManager) : ConnectionHelper() {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyListeners(State.Online)
        override fun onLost(network: Network) = notifyListeners(State.Offline)
    }

    /**
     * Online only when the active network exists and declares internet capability; any null along
     * the way gives Offline.
     */
    override fun currentState(): State =
        if (manager.getNetworkCapabilities(manager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        ) State.Online else State.Offline

    override fun startWatching() = manager.registerDefaultNetworkCallback(callback)

    override fun stopWatching() = manager.unregisterNetworkCallback(callback)
}
