/*
 * Creates a FictionCategoryListPresenter, mixing caller-supplied CategoryListArgs with a Context,
 * CategoryListModel, HeaderTabPresenter and FictionRepo resolved from the scope.
 */
package app.di

import android.content.Context
import app.fiction.category.list.CategoryListModel
import app.fiction.category.list.FictionCategoryListPresenter
import app.main.headertab.CategoryListArgs
import app.share.tabs.header.HeaderTabPresenter
import com.tormetra.model.repo.FictionRepo

internal class FictionReaderFactory2(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, FictionCategoryListPresenter> {
    /**
     * Only arg depends on the parameter, so requests with different CategoryListArgs differ in
     * that argument alone and get whatever the scope returns for the other four types. A value
     * that is not CategoryListArgs throws ClassCastException at the cast.
     */
    override fun invoke(p1: g0.a.a.e.a): FictionCategoryListPresenter {
        // The first definition parameter carries the category arguments; the rest come from the scope
        return FictionCategoryListPresenter(context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
                model = scope.f.a.a(g0.a.a.a.g("", CategoryListModel::class, null, g0.a.a.e.b.a)) as CategoryListModel,
                arg = p1.a() as CategoryListArgs,
                headerTabPresenter = scope.f.a.a(g0.a.a.a.g("", HeaderTabPresenter::class, null, g0.a.a.e.b.a)) as HeaderTabPresenter,
                fictionRepo = scope.f.a.a(g0.a.a.a.g("", FictionRepo::class, null, g0.a.a.e.b.a)) as FictionRepo)
    }

}
