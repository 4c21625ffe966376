/*
 * Each header turns into a timeout on the chain before the request goes on.
 */
package app.core.net.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Applies the per-call timeouts a service method names in its CONNECT_TIMEOUT, READ_TIMEOUT and
 * WRITE_TIMEOUT headers (seconds), and takes those headers off the request.
 */
class RequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Each withXTimeout returns a new chain, so reassigning next keeps the timeouts already
        // set.
        var next = chain
        val builder = chain.request().newBuilder()
        // A value that is not a whole number, such as "5s", is ignored and the header stays on the
        // request.
        chain.request().header(CONNECT_TIMEOUT)?.toIntOrNull()?.let {
            next = next.withConnectTimeout(it, TimeUnit.SECONDS)
            builder.removeHeader(CONNECT_TIMEOUT)
        }
        chain.request().header(READ_TIMEOUT)?.toIntOrNull()?.let {
            next = next.withReadTimeout(it, TimeUnit.SECONDS)
            builder.removeHeader(READ_TIMEOUT)
        }
        chain.request().header(WRITE_TIMEOUT)?.toIntOrNull()?.let {
            next = next.withWriteTimeout(it, TimeUnit.SECONDS)
            builder.removeHeader(WRITE_TIMEOUT)
        }
        // The rebuilt request is sent even when no header was removed.
        return next.proceed(builder.build())
    }

    companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "READ_TIMEOUT"
        const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }
}
