/*
 * Builds a SearchHistoryPresenter from the Context and SearchModel fetched through scope.f.a.a,
 * with the SearchState from the holder passed second.
 */
package app.di

import android.content.Context
import app.search.SearchModel
import app.search.SearchState
import app.search.history.SearchHistoryPresenter
import kotlin.jvm.internal.Lambda

class ReaderViewModelFactory3(val scope: g0.a.c.a.a) : Lambda<Any>(1), (g0.a.a.e.a) -> Any{
    override fun invoke(holder: g0.a.a.e.a): Any {
        // Throws ClassCastException before any lookup if the holder value is not a SearchState.
        val args = holder.a<Any>() as SearchState
        return SearchHistoryPresenter(
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            args,
            scope.f.a.a(g0.a.a.a.g("", SearchModel::class, null, g0.a.a.e.b.a)) as SearchModel,
        )
    }
}
