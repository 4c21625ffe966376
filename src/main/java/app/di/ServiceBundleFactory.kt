/*
 * Gathers seven API interfaces from scope (common, user, comic, animate, fiction, search and
 * history) and bundles them into one new ApiServiceImpl; params is unused.
 */
package app.di

import app.network.api.AnimateApi
import app.network.api.ApiServiceImpl
import app.network.api.ComicApi
import app.network.api.CommonApi
import app.network.api.FictionApi
import app.network.api.HistoryApi
import app.network.api.SearchApi
import app.network.api.UserApi

class ServiceBundleFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        // Each lookup is a separate scope call passed the class and checked by a cast; if any of
        // the seven fails, the exception propagates and no ApiServiceImpl is built.
        val commonApi: CommonApi = scope.f.a.a(g0.a.a.a.g("", CommonApi::class, null, g0.a.a.e.b.a)) as CommonApi
        val userApi: UserApi = scope.f.a.a(g0.a.a.a.g("", UserApi::class, null, g0.a.a.e.b.a)) as UserApi
        val comicApi: ComicApi = scope.f.a.a(g0.a.a.a.g("", ComicApi::class, null, g0.a.a.e.b.a)) as ComicApi
        val animateApi: AnimateApi = scope.f.a.a(g0.a.a.a.g("", AnimateApi::class, null, g0.a.a.e.b.a)) as AnimateApi
        val fictionApi: FictionApi = scope.f.a.a(g0.a.a.a.g("", FictionApi::class, null, g0.a.a.e.b.a)) as FictionApi
        val searchApi: SearchApi = scope.f.a.a(g0.a.a.a.g("", SearchApi::class, null, g0.a.a.e.b.a)) as SearchApi
        val historyApi: HistoryApi = scope.f.a.a(g0.a.a.a.g("", HistoryApi::class, null, g0.a.a.e.b.a)) as HistoryApi
        return ApiServiceImpl(commonApi, userApi, comicApi, animateApi, fictionApi, searchApi, historyApi)
    }
}
