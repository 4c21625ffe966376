/*
 * Builds a HeaderDoubleListTabPresenter on each invoke from the HeaderListTabArgs in the holder
 * plus seven values fetched through scope.f.a.a. These are a Context, a HeaderListTabModel, the
 * comic, animate and fiction repos, a HeaderTabPresenter and an AdDataManager.
 */
package app.di

import android.content.Context
import app.ad.manager.AdDataManager
import app.share.tabs.header.HeaderTabPresenter
import app.main.headertab.HeaderDoubleListTabPresenter
import app.main.headertab.HeaderListTabArgs
import app.main.headertab.HeaderListTabModel
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.ComicRepo
import com.tormetra.model.repo.FictionRepo
import kotlin.jvm.internal.Lambda

class HomeViewModelFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1), (g0.a.a.e.a) -> Any  {
    override fun invoke(holder: g0.a.a.e.a): Any {
        // Reading args first means a holder value of the wrong type throws ClassCastException
        // before any lookup runs.
        val args = holder.a<Any>() as HeaderListTabArgs
        // Argument order must match the constructor, with args third, between the tab model and
        // the repos. Each cast throws if its lookup returns another type.
        return HeaderDoubleListTabPresenter(
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            scope.f.a.a(g0.a.a.a.g("", HeaderListTabModel::class, null, g0.a.a.e.b.a)) as HeaderListTabModel,
            args,
            scope.f.a.a(g0.a.a.a.g("", ComicRepo::class, null, g0.a.a.e.b.a)) as ComicRepo,
            scope.f.a.a(g0.a.a.a.g("", AnimateRepo::class, null, g0.a.a.e.b.a)) as AnimateRepo,
            scope.f.a.a(g0.a.a.a.g("", FictionRepo::class, null, g0.a.a.e.b.a)) as FictionRepo,
            scope.f.a.a(g0.a.a.a.g("", HeaderTabPresenter::class, null, g0.a.a.e.b.a)) as HeaderTabPresenter,
            scope.f.a.a(g0.a.a.a.g("", AdDataManager::class, null, g0.a.a.e.b.a)) as AdDataManager,
        )
    }
}
