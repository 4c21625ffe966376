package db

import app.host.HostConfig
import com.tormetra.model.bean.HostBean
import host.HostModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Reads the host list and speed-tests its hosts. Both answer on OkHttp's threads.
 */
class HostRepo(client: OkHttpClient, private val hostModel: HostModel) {

    private val client = client.newBuilder().callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).build()

    /** Tries the host list files in turn; the first that reads as a host list wins. */
    fun loadHosts(callback: HostCallbacks.LoadCallback) = loadHosts(HostConfig.hostUrls, 0, callback)

    private fun loadHosts(urls: List<String>, index: Int, callback: HostCallbacks.LoadCallback) {
        if (index >= urls.size) {
            callback.onLoadFailure()
            return
        }
        client.newCall(Request.Builder().url(urls[index]).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = loadHosts(urls, index + 1, callback)

            override fun onResponse(call: Call, response: Response) {
                val map = response.use {
                    if (it.isSuccessful) runCatching { hostModel.parseHosts(it.body()!!.string()) }.getOrNull() else null
                }
                if (map.isNullOrEmpty()) loadHosts(urls, index + 1, callback) else callback.onLoadSuccess(urls[index], map)
            }
        })
    }

    /**
     * Probes every host in use (status 1) of each type at the same time, with the type in the
     * x-method header; the first to answer is the fastest and is reported for its type. A type
     * whose hosts all fail is reported as failed. The types' results come one at a time, as the
     * callback counts them.
     */
    fun testHosts(map: Map<String, List<HostBean>>, callback: HostCallbacks.SpeedTestCallback) {
        map.forEach { (type, hosts) ->
            val candidates = hosts.filter { it.status == 1 }
            if (candidates.isEmpty()) {
                synchronized(callback) { callback.onFailure(type) }
                return@forEach
            }
            val settled = AtomicBoolean(false)
            val failed = AtomicInteger(0)
            candidates.forEach { host ->
                val request = Request.Builder().url(host.url + "/speed.html").addHeader("x-method", type).build()
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (failed.incrementAndGet() == candidates.size) synchronized(callback) { callback.onFailure(type) }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val ok = response.use { it.isSuccessful }
                        when {
                            !ok -> onFailure(call, IOException("HTTP ${response.code()}"))
                            settled.compareAndSet(false, true) -> synchronized(callback) { callback.onSuccess(type to host) }
                        }
                    }
                })
            }
        }
    }

    companion object {
        private const val TIMEOUT_SECONDS = 10L
    }
}
