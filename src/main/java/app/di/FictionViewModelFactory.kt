/*
 * Creates a FictionViewModel from a Context and four other collaborators fetched from the held
 * scope by class; the invoke argument is not used.
 */
package app.di

import android.content.Context
import app.collect.CollectRecordPresenter
import app.collect.like.list.FictionViewModel
import app.fiction.category.list.CategoryListModel
import com.tormetra.model.repo.CollectRepo
import com.tormetra.model.repo.FictionRepo
import kotlin.jvm.internal.Lambda

class FictionViewModelFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1), Function1<g0.a.a.e.a, Any> {
    override fun invoke(it: g0.a.a.e.a): Any {
        val arg = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val arg1 = scope.f.a.a(g0.a.a.a.g("", CategoryListModel::class, null, g0.a.a.e.b.a)) as CategoryListModel
        val arg2 = scope.f.a.a(g0.a.a.a.g("", CollectRecordPresenter::class, null, g0.a.a.e.b.a)) as CollectRecordPresenter
        val arg3 = scope.f.a.a(g0.a.a.a.g("", FictionRepo::class, null, g0.a.a.e.b.a)) as FictionRepo
        val arg4 = scope.f.a.a(g0.a.a.a.g("", CollectRepo::class, null, g0.a.a.e.b.a)) as CollectRepo
        // Arguments follow fetch order, so a new collaborator needs both a lookup above and a
        // matching position in this constructor call.
        return FictionViewModel(arg, arg1, arg2, arg3, arg4)
    }
}
