/*
 * Produces a fresh PurchaseHistoryPresenter on each invoke call from three values, each obtained
 * with a key built from its class; params is not read.
 */
package app.di

import c.a.a.e.purchase.PurchaseHistoryPresenter

/** Builds a [PurchaseHistoryPresenter] from the scope. */
class MemberListFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> PurchaseHistoryPresenter {
    override fun invoke(params: g0.a.a.e.a): PurchaseHistoryPresenter {
        val componentCallbacks = scope.f.a
        // Order follows the constructor: context, purchase model, member repo; the casts throw on
        // null or mismatched values.
        return PurchaseHistoryPresenter(
                componentCallbacks.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context,
                componentCallbacks.a(g0.a.a.a.g("", c.a.a.e.purchase.PurchaseModel::class, null, g0.a.a.e.b.a)) as c.a.a.e.purchase.PurchaseModel,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.model.repo.MemberRepo::class, null, g0.a.a.e.b.a)) as com.tormetra.model.repo.MemberRepo
        )
    }
}
