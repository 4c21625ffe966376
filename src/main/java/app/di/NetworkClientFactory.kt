/*
 * Fetches a Context and an r0.u value through scope.f.a.a and returns what
 * NetworkModule.createInterceptorList makes from them.
 */
package app.di

import android.content.Context
import kotlin.jvm.internal.Lambda

class NetworkClientFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1) , (g0.a.a.e.a) -> Any{
    override fun invoke(holder: g0.a.a.e.a): Any {
        val context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        // The "requestInterceptor" string is passed with r0.u's class; a result that is not an
        // r0.u throws ClassCastException.
        val requestInterceptor = scope.f.a.a(g0.a.a.a.g("requestInterceptor", r0.u::class, null, g0.a.a.e.b.a)) as r0.u
        // isDebug and isTesting are resolved but their values are not used
        scope.f.a.a(g0.a.a.a.g("isDebug", Boolean::class, null, g0.a.a.e.b.a)) as Boolean
        scope.f.a.a(g0.a.a.a.g("isTesting", Boolean::class, null, g0.a.a.e.b.a)) as Boolean
        return NetworkModule.createInterceptorList(
            context,
            requestInterceptor
        )
    }
}
