/*
 * Wraps the StreamApi that scope supplies in a new StreamServiceImpl on each invoke; params goes
 * unused.
 */
package app.di

import app.network.api.StreamApi
import app.network.api.StreamServiceImpl

class ApiWrapperFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        val streamApi: StreamApi = scope.f.a.a(g0.a.a.a.g("", StreamApi::class, null, g0.a.a.e.b.a)) as StreamApi
        return StreamServiceImpl(streamApi)
    }
}
