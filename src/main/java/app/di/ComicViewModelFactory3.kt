/*
 * Builds a ComicHomePresenter from a HomeArgs carried in the invoke argument, plus a Context and
 * eight other collaborators fetched from the held scope by class. The caller must supply the
 * HomeArgs value, because it is read with it.a() rather than looked up.
 */
package app.di

import android.content.Context
import app.account.UserManager
import app.collect.CollectRecordPresenter
import app.comic.home.ComicHomePresenter
import app.comic.home.ComicHomePresenter2
import app.comic.home.ComicHomePresenter3
import app.comic.home.HomeArgs
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.ComicRepo
import com.tormetra.model.repo.MemberRepo
import kotlin.jvm.internal.Lambda

class ComicViewModelFactory3(val scope: g0.a.c.a.a) : Lambda<Any>(1), Function1<g0.a.a.e.a, Any> {
    override fun invoke(it: g0.a.a.e.a): Any {
        // The cast throws if it.a() returns null or anything other than a HomeArgs.
        val param = it.a() as HomeArgs
        val arg = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val arg1 = scope.f.a.a(g0.a.a.a.g("", ComicHomePresenter3::class, null, g0.a.a.e.b.a)) as ComicHomePresenter3
        val arg2 = scope.f.a.a(g0.a.a.a.g("", ComicHomePresenter2::class, null, g0.a.a.e.b.a)) as ComicHomePresenter2
        val arg3 = scope.f.a.a(g0.a.a.a.g("", ComicRepo::class, null, g0.a.a.e.b.a)) as ComicRepo
        val arg4 = scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager
        val arg5 = scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo
        val arg6 = scope.f.a.a(g0.a.a.a.g("", Session::class, null, g0.a.a.e.b.a)) as Session
        val arg7 = scope.f.a.a(g0.a.a.a.g("", AppRepo::class, null, g0.a.a.e.b.a)) as AppRepo
        val arg8 = scope.f.a.a(g0.a.a.a.g("", CollectRecordPresenter::class, null, g0.a.a.e.b.a)) as CollectRecordPresenter
        // The HomeArgs goes second, after the Context and ahead of the other fetched objects, so
        // keep that position when adding or removing constructor arguments.
        return ComicHomePresenter(arg, param, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8)
    }
}
