/*
 * Builds a new CollectRepo on each invoke from a Context and an AppApi. Both are fetched through
 * scope.f.a.a and cast, and the holder argument goes unused.
 */
package app.di

import android.content.Context
import app.network.api.AppApi
import com.tormetra.model.repo.CollectRepo
import kotlin.jvm.internal.Lambda

class CollectRepoFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1), (g0.a.a.e.a) -> Any {
    override fun invoke(holder: g0.a.a.e.a): Any {
        return CollectRepo(
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            scope.f.a.a(g0.a.a.a.g("", AppApi::class, null, g0.a.a.e.b.a)) as AppApi
        )
    }
}
