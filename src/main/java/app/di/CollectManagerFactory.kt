/*
 * Assembles a FavoritePresenter from four scope lookups: the context, a CollectRecordPresenter,
 * the CollectRepo and the AdDataManager. They are passed to its constructor in that order.
 */
package app.di

import android.content.Context
import app.ad.manager.AdDataManager
import app.collect.CollectRecordPresenter
import app.collect.FavoritePresenter
import com.tormetra.model.repo.CollectRepo

internal class CollectManagerFactory(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, FavoritePresenter> {
    override fun invoke(holder: g0.a.a.e.a): FavoritePresenter {
        // Each lookup builds its key from the requested class and casts the result, so a binding
        // of another type throws ClassCastException here.
        val appContext = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val collectRecordPresenter = scope.f.a.a(
            g0.a.a.a.g("", CollectRecordPresenter::class, null, g0.a.a.e.b.a)
        ) as CollectRecordPresenter
        val collectRepo = scope.f.a.a(g0.a.a.a.g("", CollectRepo::class, null, g0.a.a.e.b.a)) as CollectRepo
        val adDataManager = scope.f.a.a(
            g0.a.a.a.g("", AdDataManager::class, null, g0.a.a.e.b.a)
        ) as AdDataManager
        return FavoritePresenter(
            appContext, collectRecordPresenter,
            collectRepo, adDataManager
        )
    }
}
