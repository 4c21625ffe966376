/*
 * Produces a fresh TermsPresenter on each invoke call; params is not read.
 */
package app.di

import app.terms.TermsPresenter

/** Builds a [TermsPresenter] from the scope. */
class ContextBridgeFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> TermsPresenter {
    override fun invoke(params: g0.a.a.e.a): TermsPresenter {
        val componentCallbacks = scope.f.a
        // The Context goes first, then the model; either cast throws on a null or mismatched
        // value.
        return TermsPresenter(
                componentCallbacks.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context,
                componentCallbacks.a(g0.a.a.a.g("", app.terms.TermsModel::class, null, g0.a.a.e.b.a)) as app.terms.TermsModel
        )
    }
}
