/*
 * Builds a SearchViewModel from the SearchState taken from the holder plus a Context, SearchModel
 * and SearchRepo fetched through scope.f.a.a. The state is passed second.
 */
package app.di

import android.content.Context
import app.search.SearchModel
import app.search.SearchState
import app.search.viewmodel.SearchViewModel
import com.tormetra.model.repo.SearchRepo
import kotlin.jvm.internal.Lambda

class SearchViewModelFactory2(val scope: g0.a.c.a.a) : Lambda<Any>(1) , (g0.a.a.e.a) -> Any{
    override fun invoke(holder: g0.a.a.e.a): Any {
        // A holder value that is not a SearchState throws ClassCastException here, before any
        // lookup.
        val args = holder.a<Any>() as SearchState
        return SearchViewModel(
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            args,
            scope.f.a.a(g0.a.a.a.g("", SearchModel::class, null, g0.a.a.e.b.a)) as SearchModel,
            scope.f.a.a(g0.a.a.a.g("", SearchRepo::class, null, g0.a.a.e.b.a)) as SearchRepo
        )
    }
}
