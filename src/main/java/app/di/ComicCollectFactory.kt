/*
 * Builds a ComicCollectPresenter for the scope it was created with, pulling a Context, ComicStore,
 * CollectRecordPresenter, ComicRepo and CollectRepo from that scope and handing them to the
 * constructor by name.
 */
package app.di

import android.content.Context
import app.collect.CollectRecordPresenter
import app.collect.like.list.ComicCollectPresenter
import app.comic.list2.ComicStore
import com.tormetra.model.repo.CollectRepo
import com.tormetra.model.repo.ComicRepo

internal class ComicCollectFactory(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, ComicCollectPresenter> {

    /**
     * Nothing is taken from the parameter. Each value is looked up with its class and then cast,
     * so a wrongly typed result fails at its cast, before the presenter exists.
     */
    override fun invoke(p1: g0.a.a.e.a): ComicCollectPresenter {
        // Each dependency is resolved from the scope's instance registry by type
        return ComicCollectPresenter(
                context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
                store = scope.f.a.a(g0.a.a.a.g("", ComicStore::class, null, g0.a.a.e.b.a)) as ComicStore,
                presenter = scope.f.a.a(g0.a.a.a.g("", CollectRecordPresenter::class, null, g0.a.a.e.b.a)) as CollectRecordPresenter,
                comicRepo = scope.f.a.a(g0.a.a.a.g("", ComicRepo::class, null, g0.a.a.e.b.a)) as ComicRepo,
                collectRepo = scope.f.a.a(g0.a.a.a.g("", CollectRepo::class, null, g0.a.a.e.b.a)) as CollectRepo)
    }
}
