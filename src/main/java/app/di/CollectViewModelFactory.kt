/*
 * Creates a CollectViewModel each time the function is invoked, fetching its six collaborators
 * from the held scope by class; the argument passed to invoke is ignored.
 */
package app.di

import android.content.Context
import app.account.UserManager
import app.collect.CollectRecordPresenter
import app.collect.history.list.CollectViewModel
import app.comic.list2.ComicStore
import com.tormetra.model.repo.CollectRepo
import com.tormetra.model.repo.ComicRepo
import kotlin.jvm.internal.Lambda

class CollectViewModelFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1), Function1<g0.a.a.e.a, Any> {
    override fun invoke(it: g0.a.a.e.a): Any {
        // Each lookup passes the wanted class to g0.a.a.a.g and casts the result back to that
        // class, so a mismatch between the two throws ClassCastException before any object is
        // built.
        val arg = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val arg1 = scope.f.a.a(g0.a.a.a.g("", ComicStore::class, null, g0.a.a.e.b.a)) as ComicStore
        val arg2 = scope.f.a.a(g0.a.a.a.g("", CollectRecordPresenter::class, null, g0.a.a.e.b.a)) as CollectRecordPresenter
        val arg3 = scope.f.a.a(g0.a.a.a.g("", ComicRepo::class, null, g0.a.a.e.b.a)) as ComicRepo
        val arg4 = scope.f.a.a(g0.a.a.a.g("", CollectRepo::class, null, g0.a.a.e.b.a)) as CollectRepo
        val arg5 = scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager
        return CollectViewModel(arg, arg1, arg2, arg3, arg4, arg5)
    }
}
