/*
 * Produces a fresh MemberWebPresenter on each invoke call from five values, each obtained with a
 * key built from its class; params is not read.
 */
package app.di

import c.a.a.e.purchase.MemberWebPresenter

/** Builds a [MemberWebPresenter] from the scope. */
class MemberDetailFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> MemberWebPresenter {
    override fun invoke(params: g0.a.a.e.a): MemberWebPresenter {
        val componentCallbacks = scope.f.a
        // Order must match the constructor: context, purchase model, user manager, member repo,
        // app model; a cast throws on a null or mismatched value.
        return MemberWebPresenter(
                componentCallbacks.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context,
                componentCallbacks.a(g0.a.a.a.g("", c.a.a.e.purchase.PurchaseModel::class, null, g0.a.a.e.b.a)) as c.a.a.e.purchase.PurchaseModel,
                componentCallbacks.a(g0.a.a.a.g("", app.account.UserManager::class, null, g0.a.a.e.b.a)) as app.account.UserManager,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.model.repo.MemberRepo::class, null, g0.a.a.e.b.a)) as com.tormetra.model.repo.MemberRepo,
                componentCallbacks.a(g0.a.a.a.g("", app.di.AppModel::class, null, g0.a.a.e.b.a)) as app.di.AppModel
        )
    }
}
