package app.di

import android.content.Context
import app.fiction.category.list.CategoryListModel

/**
 * Builds a CategoryListModel from the scope's Context alone; the parameter p1 is never read.
 */
internal class ContextServiceFactory3(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, CategoryListModel> {
    override fun invoke(p1: g0.a.a.e.a): CategoryListModel {
        // Each dependency is resolved from the scope's instance registry by type
        return CategoryListModel(scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context)
    }
}
