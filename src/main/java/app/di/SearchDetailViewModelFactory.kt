/*
 * Builds a SearchDetailViewModel from the SearchState taken from the holder plus a Context,
 * ComicStore, ComicRepo, SearchRepo and SearchModel fetched through scope.f.a.a. The state is
 * passed second.
 */
package app.di

import android.content.Context
import app.comic.list2.ComicStore
import app.search.SearchModel
import app.search.SearchState
import app.search.viewmodel.detail.SearchDetailViewModel
import com.tormetra.model.repo.ComicRepo
import com.tormetra.model.repo.SearchRepo
import kotlin.jvm.internal.Lambda

class SearchDetailViewModelFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1) , (g0.a.a.e.a) -> Any{
    override fun invoke(holder: g0.a.a.e.a): Any {
        // A holder value that is not a SearchState throws ClassCastException here, before any
        // lookup.
        val args = holder.a<Any>() as SearchState
        // Lookups run in argument order, so the first failing cast stops the remaining ones.
        return SearchDetailViewModel(
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            args,
            scope.f.a.a(g0.a.a.a.g("", ComicStore::class, null, g0.a.a.e.b.a)) as ComicStore,
            scope.f.a.a(g0.a.a.a.g("", ComicRepo::class, null, g0.a.a.e.b.a)) as ComicRepo,
            scope.f.a.a(g0.a.a.a.g("", SearchRepo::class, null, g0.a.a.e.b.a)) as SearchRepo,
            scope.f.a.a(g0.a.a.a.g("", SearchModel::class, null, g0.a.a.e.b.a)) as SearchModel,
        )
    }
}
