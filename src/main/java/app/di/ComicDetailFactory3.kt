/*
 * Creates a ComicViewModel from the CategoryListArgs in the caller's holder, plus the context,
 * ComicStore, ComicRepo and HeaderTabPresenter fetched from the scope.
 */
package app.di

import android.content.Context
import app.comic.list2.ComicStore
import app.comic.list2.ComicViewModel
import app.main.headertab.CategoryListArgs
import app.share.tabs.header.HeaderTabPresenter
import com.tormetra.model.repo.ComicRepo

internal class ComicDetailFactory3(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, ComicViewModel> {
    override fun invoke(holder: g0.a.a.e.a): ComicViewModel {
        // A holder value that is not a CategoryListArgs throws ClassCastException here, before any
        // scope lookup.
        val listArgs = holder.a() as CategoryListArgs
        val appContext = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val comicStore = scope.f.a.a(g0.a.a.a.g("", ComicStore::class, null, g0.a.a.e.b.a)) as ComicStore
        val comicRepo = scope.f.a.a(g0.a.a.a.g("", ComicRepo::class, null, g0.a.a.e.b.a)) as ComicRepo
        val tabPresenter = scope.f.a.a(g0.a.a.a.g("", HeaderTabPresenter::class, null, g0.a.a.e.b.a)) as HeaderTabPresenter
        // The caller-supplied CategoryListArgs goes third, between the ComicStore and the
        // ComicRepo, unlike the order in which the values were fetched.
        return ComicViewModel(
            appContext,
            comicStore,
            listArgs,
            comicRepo,
            tabPresenter
        )
    }
}
