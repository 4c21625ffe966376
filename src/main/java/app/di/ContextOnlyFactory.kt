/*
 * Each invoke call builds a new TermsModel from one Context value; params is never read.
 */
package app.di

import app.terms.TermsModel

/** Builds a [TermsModel] from the scope's context. */
class ContextOnlyFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> TermsModel {
    override fun invoke(params: g0.a.a.e.a): TermsModel {
        // Throws on a null or non-Context value.
        val baseContext = scope.f.a.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context
        return TermsModel(baseContext)
    }
}
