/*
 * Builds a new StreamRepo from the Context and StreamService that scope supplies, depending on the
 * service type rather than on StreamApi directly; params is unused.
 */
package app.di

import android.content.Context
import app.network.api.StreamService
import com.tormetra.model.repo.StreamRepo

class StreamRepoFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        val context: Context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val streamService: StreamService = scope.f.a.a(g0.a.a.a.g("", StreamService::class, null, g0.a.a.e.b.a)) as StreamService
        return StreamRepo(context, streamService)
    }
}
