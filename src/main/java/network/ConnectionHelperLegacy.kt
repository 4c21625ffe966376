/*
 * Reports the connection state on every connectivity broadcast, recomputing it from the active
 * network each time. startWatching and stopWatching must be called in pairs, since unregistering a
 * receiver that was never registered throws.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import connectivity.ConnectionHelper

/** The connection state from the connectivity broadcast (below API 24). */
@Suppress("DEPRECATION")
class ConnectionHelperLegacy(
    private val context: Context,
    private val manager: ConnectivityManager
) : ConnectionHelper() {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = notifyListeners(currentState())
    }

    /**
     * A missing active network counts as Offline.
     */
    override fun currentState(): State =
        if (manager.activeNetworkInfo?.isConnected == true) State.Online else State.Offline

    override fun startWatching() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun stopWatching() = context.unregisterReceiver(receiver)
}
