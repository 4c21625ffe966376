/*
 * Creates an AdDataManager whose only dependency, an AppRepo, is taken from scope and cast to that
 * class; params is not read.
 */
package app.di

import com.tormetra.model.repo.AppRepo
import app.ad.manager.AdDataManager

class AppRepoHolderFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, AdDataManager> {
    override fun invoke(params: g0.a.a.e.a): AdDataManager {
        return AdDataManager(appRepo = scope.f.a.a(g0.a.a.a.g("", AppRepo::class, null, g0.a.a.e.b.a)) as AppRepo)
    }
}
