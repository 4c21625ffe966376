/*
 * Builds a MemberScope from the SerializableHolder in the holder plus seven fetched values:
 * Context, AdState, UserManager, AdDataManager, MemberRepo, Session and AppRepo. They are passed
 * in that order, with args second.
 */
package app.di

import android.content.Context
import app.account.AdState
import app.account.MemberScope
import app.account.SerializableHolder
import app.account.UserManager
import app.ad.manager.AdDataManager
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.MemberRepo
import kotlin.jvm.internal.Lambda

class MemberViewModelFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1), (g0.a.a.e.a) -> Any {
    override fun invoke(holder: g0.a.a.e.a): Any {
        // The holder value must be a SerializableHolder, or the cast throws before any lookup.
        val args = holder.a<Any>() as SerializableHolder
        // Kotlin evaluates these arguments left to right, so the first failing cast stops every
        // later lookup.
        return MemberScope(
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            args,
            scope.f.a.a(g0.a.a.a.g("", AdState::class, null, g0.a.a.e.b.a)) as AdState,
            scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager,
            scope.f.a.a(g0.a.a.a.g("", AdDataManager::class, null, g0.a.a.e.b.a)) as AdDataManager,
            scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo,
            scope.f.a.a(g0.a.a.a.g("", Session::class, null, g0.a.a.e.b.a)) as Session,
            scope.f.a.a(g0.a.a.a.g("", AppRepo::class, null, g0.a.a.e.b.a)) as AppRepo,
        )
    }
}
