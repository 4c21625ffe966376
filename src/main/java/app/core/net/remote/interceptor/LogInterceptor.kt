/*
 * Wraps each call in the chain and writes one debug line under the tag Network.
 */
package app.core.net.remote.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call's method, URL, status and time taken.
 */
class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // nanoTime does not follow wall-clock changes; the integer division truncates, so
        // 2_999_999 ns logs as 2ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "${request.method()} ${request.url()} -> ${response.code()} (${tookMs}ms)")
        return response
    }

    companion object {
        private const val TAG = "Network"
    }
}
