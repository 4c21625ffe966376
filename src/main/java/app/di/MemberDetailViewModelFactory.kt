/*
 * Builds a RegisterPresenter2 from the RegisterArgs taken from the holder plus a Context,
 * RegisterParams, Session and MemberRepo fetched through scope.f.a.a.
 */
package app.di

import android.content.Context
import app.register.RegisterArgs
import app.register.RegisterParams
import app.register.RegisterPresenter2
import com.tormetra.model.repo.MemberRepo
import kotlin.jvm.internal.Lambda

class MemberDetailViewModelFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1), (g0.a.a.e.a) -> Any{
    override fun invoke(holder: g0.a.a.e.a): Any {
        // A holder value that is not RegisterArgs throws here, before any lookup.
        val args = holder.a<Any>() as RegisterArgs
        // Session carries no import, so it resolves from package app.di itself.
        return RegisterPresenter2(
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            args,
            scope.f.a.a(g0.a.a.a.g("", RegisterParams::class, null, g0.a.a.e.b.a)) as RegisterParams,
            scope.f.a.a(g0.a.a.a.g("", Session::class, null, g0.a.a.e.b.a)) as Session,
            scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo
        )
    }
}
