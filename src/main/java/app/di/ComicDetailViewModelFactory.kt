/*
 * Builds a ComicListPresenter on each invoke. It combines the ComicArgs value taken from the
 * holder with a Context, ComicStore, ComicRepo and HeaderTabPresenter fetched through scope.f.a.a.
 */
package app.di

import android.content.Context
import app.comic.list2.ComicArgs
import app.comic.list2.ComicListPresenter
import app.comic.list2.ComicStore
import app.share.tabs.header.HeaderTabPresenter
import com.tormetra.model.repo.ComicRepo
import kotlin.jvm.internal.Lambda

class ComicDetailViewModelFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1), (g0.a.a.e.a) -> Any{
    override fun invoke(holder: g0.a.a.e.a): Any {
        // This cast runs before any scope lookup, so a holder value that is not ComicArgs throws
        // ClassCastException first.
        val args = holder.a<Any>() as ComicArgs
        return ComicListPresenter(
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            scope.f.a.a(g0.a.a.a.g("", ComicStore::class, null, g0.a.a.e.b.a)) as ComicStore,
            scope.f.a.a(g0.a.a.a.g("", ComicRepo::class, null, g0.a.a.e.b.a)) as ComicRepo,
            args,
            scope.f.a.a(g0.a.a.a.g("", HeaderTabPresenter::class, null, g0.a.a.e.b.a)) as HeaderTabPresenter,
        )
    }
}
