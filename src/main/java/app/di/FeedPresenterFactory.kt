/*
 * Creates a HistoryPresenterImpl from four scope-held values: a Context, a CollectRecordPresenter
 * and the comic and animate repositories.
 */
package app.di

import android.content.Context
import app.collect.CollectRecordPresenter
import app.collect.history.HistoryPresenterImpl
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.ComicRepo

internal class FeedPresenterFactory(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, HistoryPresenterImpl> {
    /**
     * Arguments are named, so their order here need not match the constructor. The parameter goes
     * unused, and a wrongly typed lookup result throws at its cast.
     */
    override fun invoke(p1: g0.a.a.e.a): HistoryPresenterImpl {
        // Each dependency is resolved from the scope's instance registry by type
        return HistoryPresenterImpl(
                context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
                presenter = scope.f.a.a(g0.a.a.a.g("", CollectRecordPresenter::class, null, g0.a.a.e.b.a)) as CollectRecordPresenter,
                comicRepo = scope.f.a.a(g0.a.a.a.g("", ComicRepo::class, null, g0.a.a.e.b.a)) as ComicRepo,
                animateRepo = scope.f.a.a(g0.a.a.a.g("", AnimateRepo::class, null, g0.a.a.e.b.a)) as AnimateRepo)
    }
}
