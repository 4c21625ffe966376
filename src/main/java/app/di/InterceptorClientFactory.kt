/*
 * Returns NetworkModule.createOkHttpBuilder's result for a Context plus a List and a Boolean,
 * fetched with the "interceptor" and "isDebug" strings.
 */
package app.di

import android.content.Context
import kotlin.jvm.internal.Lambda

class InterceptorClientFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1) , (g0.a.a.e.a) -> Any{
    override fun invoke(holder: g0.a.a.e.a): Any {
        // The List<*> cast checks only the list itself, never its elements.
        return NetworkModule.createOkHttpBuilder(
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            scope.f.a.a(g0.a.a.a.g("interceptor", List::class, null, g0.a.a.e.b.a)) as List<*>,
            scope.f.a.a(g0.a.a.a.g("isDebug", Boolean::class, null, g0.a.a.e.b.a)) as Boolean
        )
    }
}
