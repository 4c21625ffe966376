/*
 * Builds a ChangeMobilePresenter from three scope lookups: the context, a ChangeMobileModel and
 * the MemberRepo. They are passed to its constructor in that order.
 */
package app.di

import android.content.Context
import app.changebind.pwd.ChangeMobileModel
import app.changebind.pwd.ChangeMobilePresenter
import com.tormetra.model.repo.MemberRepo

internal class MemberPageFactory(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, ChangeMobilePresenter> {
    override fun invoke(args: g0.a.a.e.a): ChangeMobilePresenter {
        // Each result is cast to its requested class, so a binding of another type throws
        // ClassCastException.
        val appContext = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val memberModel = scope.f.a.a(g0.a.a.a.g("", ChangeMobileModel::class, null, g0.a.a.e.b.a)) as ChangeMobileModel
        val memberRepo = scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo
        return ChangeMobilePresenter(
            appContext,
            memberModel,
            memberRepo
        )
    }
}
