/*
 * Creates a FictionViewModel from the SearchState in the caller's holder, plus the context,
 * CategoryListModel, FictionRepo, SearchRepo and SearchModel looked up from the scope.
 */
package app.di

import android.content.Context
import app.fiction.category.list.CategoryListModel
import app.search.SearchModel
import app.search.SearchState
import app.search.viewmodel.FictionViewModel
import com.tormetra.model.repo.FictionRepo
import com.tormetra.model.repo.SearchRepo

internal class FictionPageFactory(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, FictionViewModel> {
    override fun invoke(holder: g0.a.a.e.a): FictionViewModel {
        // A holder value of another type throws ClassCastException here, before any lookup.
        val searchArgs = holder.a() as SearchState
        val appContext = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val categoryListModel =
            scope.f.a.a(g0.a.a.a.g("", CategoryListModel::class, null, g0.a.a.e.b.a)) as CategoryListModel
        val fictionRepo = scope.f.a.a(g0.a.a.a.g("", FictionRepo::class, null, g0.a.a.e.b.a)) as FictionRepo
        val searchRepo = scope.f.a.a(g0.a.a.a.g("", SearchRepo::class, null, g0.a.a.e.b.a)) as SearchRepo
        val searchModel = scope.f.a.a(g0.a.a.a.g("", SearchModel::class, null, g0.a.a.e.b.a)) as SearchModel
        // The SearchState is passed second, right after the context, even though it was read
        // before the context was fetched.
        return FictionViewModel(
            appContext,
            searchArgs,
            categoryListModel,
            fictionRepo,
            searchRepo,
            searchModel
        )
    }
}
