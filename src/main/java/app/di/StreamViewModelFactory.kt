/*
 * Builds a StreamViewModel from an AnimateState carried in the invoke argument and thirteen
 * collaborators fetched from the held scope by class, among them a Context, five repo classes, a
 * Session, an AdDataManager and a DomainViewModel. Each fetched value is cast to the class it was
 * looked up by, so any lookup that yields another type stops construction before the constructor
 * runs.
 */
package app.di

import android.content.Context
import app.ad.manager.AdDataManager
import app.account.UserManager
import app.animate.detail.AnimateState
import app.animate.detail.PlayerPrefs
import app.animate.detail.StreamViewModel
import app.animate.intro.AnimateIntroModel
import app.collect.CollectRecordPresenter
import com.tormetra.activity.main.domainm.viewmodel.DomainViewModel
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.CollectRepo
import com.tormetra.model.repo.MemberRepo
import com.tormetra.model.repo.StreamRepo
import kotlin.jvm.internal.Lambda

class StreamViewModelFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1), Function1<g0.a.a.e.a, Any> {
    override fun invoke(it: g0.a.a.e.a): Any {
        // The caller must supply the AnimateState through it.a(); a null or different value makes
        // this cast throw.
        val param = it.a() as AnimateState
        val arg = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val arg1 = scope.f.a.a(g0.a.a.a.g("", AnimateRepo::class, null, g0.a.a.e.b.a)) as AnimateRepo
        val arg2 = scope.f.a.a(g0.a.a.a.g("", StreamRepo::class, null, g0.a.a.e.b.a)) as StreamRepo
        val arg3 = scope.f.a.a(g0.a.a.a.g("", AnimateIntroModel::class, null, g0.a.a.e.b.a)) as AnimateIntroModel
        val arg4 = scope.f.a.a(g0.a.a.a.g("", PlayerPrefs::class, null, g0.a.a.e.b.a)) as PlayerPrefs
        val arg5 = scope.f.a.a(g0.a.a.a.g("", Session::class, null, g0.a.a.e.b.a)) as Session
        val arg6 = scope.f.a.a(g0.a.a.a.g("", AppRepo::class, null, g0.a.a.e.b.a)) as AppRepo
        val arg7 = scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager
        val arg8 = scope.f.a.a(g0.a.a.a.g("", AdDataManager::class, null, g0.a.a.e.b.a)) as AdDataManager
        val arg9 = scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo
        val arg10 = scope.f.a.a(g0.a.a.a.g("", DomainViewModel::class, null, g0.a.a.e.b.a)) as DomainViewModel
        val arg11 = scope.f.a.a(g0.a.a.a.g("", CollectRepo::class, null, g0.a.a.e.b.a)) as CollectRepo
        val arg12 = scope.f.a.a(g0.a.a.a.g("", CollectRecordPresenter::class, null, g0.a.a.e.b.a)) as CollectRecordPresenter
        // The AnimateState sits second, between the Context and the AnimateRepo, so the fourteen
        // arguments do not follow fetch order exactly; keep that position when editing the call.
        return StreamViewModel(arg, param, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12)
    }
}
