/*
 * Builds an AnimateHomePresenter from a HomeArgs carried in params, filling every other
 * constructor argument from the scope given at construction. Each of those eight arguments comes
 * from the same call chain on scope, with the target class passed in, and the result is cast to
 * that class.
 */
package app.di

import android.content.Context
import app.account.UserManager
import app.animate.home.AnimateHomePresenter
import app.animate.home.AnimateHomePresenter2
import app.collect.CollectRecordPresenter
import app.comic.home.HomeArgs
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.MemberRepo

class AnimateDetailViewModelFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, AnimateHomePresenter> {
    override fun invoke(params: g0.a.a.e.a): AnimateHomePresenter {
        // The parameter object must be a HomeArgs; any other type throws ClassCastException here,
        // before any dependency is requested from scope.
        val holder = params.a() as HomeArgs
        // The AnimateHomePresenter2 passed as transRepo is the type ContextServiceFactory2 builds
        // from a Context alone.
        return AnimateHomePresenter(
            context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            transRepo = scope.f.a.a(g0.a.a.a.g("", AnimateHomePresenter2::class, null, g0.a.a.e.b.a)) as AnimateHomePresenter2,
            holder = holder,
            animateRepo = scope.f.a.a(g0.a.a.a.g("", AnimateRepo::class, null, g0.a.a.e.b.a)) as AnimateRepo,
            memberManager = scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager,
            appModel = scope.f.a.a(g0.a.a.a.g("", AppModel::class, null, g0.a.a.e.b.a)) as AppModel,
            memberRepo = scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo,
            appRepo = scope.f.a.a(g0.a.a.a.g("", AppRepo::class, null, g0.a.a.e.b.a)) as AppRepo,
            collectPresenter = scope.f.a.a(g0.a.a.a.g("", CollectRecordPresenter::class, null, g0.a.a.e.b.a)) as CollectRecordPresenter
        )
    }
}
