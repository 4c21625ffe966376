/*
 * Creates a FictionListPresenter2 that combines per-call list arguments with a Context,
 * CategoryListModel and FictionRepo taken from the scope.
 */
package app.di

import android.content.Context
import app.fiction.category.list.CategoryListModel
import app.fiction.category.list.FictionListArgs
import app.fiction.category.list.FictionListPresenter2
import com.tormetra.model.repo.FictionRepo

internal class FictionDetailFactory(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, FictionListPresenter2> {
    /**
     * Because arg comes from the parameter rather than the scope, the caller must supply a
     * FictionListArgs value when requesting this presenter; any other value makes the cast throw.
     */
    override fun invoke(p1: g0.a.a.e.a): FictionListPresenter2 {
        // The first definition parameter carries the list arguments; the rest come from the scope
        return FictionListPresenter2(
                context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
                model = scope.f.a.a(g0.a.a.a.g("", CategoryListModel::class, null, g0.a.a.e.b.a)) as CategoryListModel,
                arg = p1.a() as FictionListArgs,
                fictionRepo = scope.f.a.a(g0.a.a.a.g("", FictionRepo::class, null, g0.a.a.e.b.a)) as FictionRepo)
    }
}
