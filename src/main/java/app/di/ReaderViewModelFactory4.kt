/*
 * Builds a ChangePwdViewModel from a SetPwdArgs carried in the invoke argument, plus a Context,
 * ChangePwdParams, UserManager and MemberRepo fetched from the held scope by class.
 */
package app.di

import android.content.Context
import app.account.UserManager
import app.account.password.ChangePwdParams
import app.account.password.ChangePwdViewModel
import app.account.password.SetPwdArgs
import com.tormetra.model.repo.MemberRepo
import kotlin.jvm.internal.Lambda

class ReaderViewModelFactory4(val scope: g0.a.c.a.a) : Lambda<Any>(1), Function1<g0.a.a.e.a, Any> {
    override fun invoke(it: g0.a.a.e.a): Any {
        // Unlike the other values, this one comes from it.a(), and the cast throws if it is null
        // or not a SetPwdArgs.
        val param = it.a() as SetPwdArgs
        val arg = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val arg1 = scope.f.a.a(g0.a.a.a.g("", ChangePwdParams::class, null, g0.a.a.e.b.a)) as ChangePwdParams
        val arg2 = scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager
        val arg3 = scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo
        return ChangePwdViewModel(arg, param, arg1, arg2, arg3)
    }
}
