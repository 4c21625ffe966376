/*
 * Builds a SearchPresenter2 from a SearchState supplied by the caller plus the Context,
 * SearchModel and SearchRepo that scope supplies.
 */
package app.di

import android.content.Context
import app.search.SearchModel
import app.search.SearchPresenter2
import app.search.SearchState
import com.tormetra.model.repo.SearchRepo

class SearchViewModelFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        // The state comes through params rather than scope, so each caller passes its own
        // SearchState; any other type makes the cast throw.
        val state: SearchState = params.a() as SearchState
        val context: Context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val searchModel: SearchModel = scope.f.a.a(g0.a.a.a.g("", SearchModel::class, null, g0.a.a.e.b.a)) as SearchModel
        val searchRepo: SearchRepo = scope.f.a.a(g0.a.a.a.g("", SearchRepo::class, null, g0.a.a.e.b.a)) as SearchRepo
        return SearchPresenter2(context, state, searchModel, searchRepo)
    }
}
