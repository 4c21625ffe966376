/*
 * Assembles a FictionHomePresenter from caller-supplied HomeArgs and nine collaborators taken from
 * scope: Context, FictionHomeState, the fiction, member and app repos, UserManager,
 * HeaderTabPresenter, FictionHomeDependency and CollectRecordPresenter.
 */
package app.di

import android.content.Context
import app.account.UserManager
import app.collect.CollectRecordPresenter
import app.comic.home.HomeArgs
import app.fiction.home.FictionHomePresenter
import app.fiction.home.FictionHomeState
import app.share.tabs.header.HeaderTabPresenter
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.FictionRepo
import com.tormetra.model.repo.MemberRepo

class ReaderViewModelFactory2(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        // HomeArgs is imported from the comic home package yet passed to the fiction presenter;
        // params.a() must return that type or the cast throws ClassCastException.
        val args: HomeArgs = params.a() as HomeArgs
        val context: Context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val homeState: FictionHomeState = scope.f.a.a(g0.a.a.a.g("", FictionHomeState::class, null, g0.a.a.e.b.a)) as FictionHomeState
        val fictionRepo: FictionRepo = scope.f.a.a(g0.a.a.a.g("", FictionRepo::class, null, g0.a.a.e.b.a)) as FictionRepo
        val memberRepo: MemberRepo = scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo
        val userManager: UserManager = scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager
        val headerTabPresenter: HeaderTabPresenter = scope.f.a.a(g0.a.a.a.g("", HeaderTabPresenter::class, null, g0.a.a.e.b.a)) as HeaderTabPresenter
        // FictionHomeDependency has no import, so it resolves from package app.di itself.
        val homeDependency: FictionHomeDependency = scope.f.a.a(g0.a.a.a.g("", FictionHomeDependency::class, null, g0.a.a.e.b.a)) as FictionHomeDependency
        val appRepo: AppRepo = scope.f.a.a(g0.a.a.a.g("", AppRepo::class, null, g0.a.a.e.b.a)) as AppRepo
        val collectRecordPresenter: CollectRecordPresenter = scope.f.a.a(g0.a.a.a.g("", CollectRecordPresenter::class, null, g0.a.a.e.b.a)) as CollectRecordPresenter
        // args goes third, after homeState, so constructor order does not match the lookup order
        // above; keep both aligned when adding a parameter.
        return FictionHomePresenter(context, homeState, args, fictionRepo, memberRepo, userManager, headerTabPresenter, homeDependency, appRepo, collectRecordPresenter)
    }
}
