package app.network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import org.koin.core.context.GlobalContext

/**
 * The Volley request queue the loopback media server fetches stream segments through; one queue
 * for the app, made on first use.
 */
class NetworkManager private constructor(private val context: Context) {

    private val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(context) }

    fun createRequestQueue(): RequestQueue = requestQueue

    companion object {
        @Volatile
        private var instance: NetworkManager? = null

        @JvmStatic
        fun getInstance(): NetworkManager = instance ?: synchronized(this) {
            instance ?: NetworkManager(GlobalContext.get().get<Context>().applicationContext).also { instance = it }
        }
    }
}
