package app.core.net.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Every service method takes the member's token as its Authorization header; before a token is
 * registered that value is empty, and the call goes out without the header.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = request.header(AUTHORIZATION)
        if (token == null || token.isNotBlank()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().removeHeader(AUTHORIZATION).build())
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
