/*
 * Makes a new FictionRepo from the Context and AppApi that scope supplies; params is unused, and
 * the comic and animate repos take the same two types.
 */
package app.di

import android.content.Context
import app.network.api.AppApi
import com.tormetra.model.repo.FictionRepo

class FictionRepoFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        val context: Context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val appApi: AppApi = scope.f.a.a(g0.a.a.a.g("", AppApi::class, null, g0.a.a.e.b.a)) as AppApi
        return FictionRepo(context, appApi)
    }
}
