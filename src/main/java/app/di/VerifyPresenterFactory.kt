/*
 * Creates a VerifyPresenter from caller-supplied VerifyArgs plus a Context, CountDownModel,
 * MemberRepo and UserManager resolved from the scope.
 */
package app.di

import android.content.Context
import app.account.UserManager
import app.verify.CountDownModel
import app.verify.VerifyArgs
import com.tormetra.activity.info.verify.VerifyPresenter
import com.tormetra.model.repo.MemberRepo

internal class VerifyPresenterFactory(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, VerifyPresenter> {
    /**
     * The parameter must hold a VerifyArgs value, or its cast throws ClassCastException before any
     * presenter exists. The other four values depend only on what the scope holds.
     */
    override fun invoke(p1: g0.a.a.e.a): VerifyPresenter {
        // The first definition parameter carries the verify arguments; the rest come from the scope
        return VerifyPresenter(
                context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
                arg = p1.a() as VerifyArgs,
                countDownModel = scope.f.a.a(g0.a.a.a.g("", CountDownModel::class, null, g0.a.a.e.b.a)) as CountDownModel,
                memberRepo = scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo,
                userManager = scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager)
    }
}
