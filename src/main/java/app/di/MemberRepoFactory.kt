/*
 * Produces a fresh MemberRepo on each invoke call from a Context value and an AppApi value; params
 * is not read.
 */
package app.di

import com.tormetra.model.repo.MemberRepo

/** Builds a [MemberRepo] from the scope. */
class MemberRepoFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> MemberRepo {
    override fun invoke(params: g0.a.a.e.a): MemberRepo {
        val componentCallbacks = scope.f.a
        // The Context comes before the AppApi; either cast throws on a null or mismatched value.
        return MemberRepo(
                componentCallbacks.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context,
                componentCallbacks.a(g0.a.a.a.g("", app.network.api.AppApi::class, null, g0.a.a.e.b.a)) as app.network.api.AppApi
        )
    }
}
