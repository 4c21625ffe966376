/*
 * Creates a SearchViewModel from the SearchState in the holder and five scope lookups: context,
 * AnimateParams, AnimateRepo, SearchRepo and SearchModel.
 */
package app.di

import android.content.Context
import app.animate.list.AnimateParams
import app.search.SearchModel
import app.search.SearchState
import app.search.viewmodel.SearchViewModel
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.SearchRepo

internal class SearchPageFactory(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, SearchViewModel> {
    override fun invoke(args: g0.a.a.e.a): SearchViewModel {
        // This cast runs before any lookup, so a holder value that is not a SearchState fails with
        // ClassCastException first.
        val mainSearchArgs = args.a() as SearchState
        val appContext = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val animateParams = scope.f.a.a(g0.a.a.a.g("", AnimateParams::class, null, g0.a.a.e.b.a)) as AnimateParams
        val animateRepo = scope.f.a.a(g0.a.a.a.g("", AnimateRepo::class, null, g0.a.a.e.b.a)) as AnimateRepo
        val searchRepo = scope.f.a.a(g0.a.a.a.g("", SearchRepo::class, null, g0.a.a.e.b.a)) as SearchRepo
        val userManager = scope.f.a.a(g0.a.a.a.g("", SearchModel::class, null, g0.a.a.e.b.a)) as SearchModel
        // The SearchState is the second argument, and the SearchModel fetched just above is the
        // last.
        return SearchViewModel(
            appContext, mainSearchArgs, animateParams,
            animateRepo,
            searchRepo,
            userManager
        )
    }
}
