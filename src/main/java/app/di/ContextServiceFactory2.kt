/*
 * Creates an AnimateHomePresenter2 from a Context taken from scope; AnimateDetailViewModelFactory
 * later requests this type for its transRepo argument.
 */
package app.di

import android.content.Context
import app.animate.home.AnimateHomePresenter2

class ContextServiceFactory2(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, AnimateHomePresenter2> {
    override fun invoke(params: g0.a.a.e.a): AnimateHomePresenter2 {
        return AnimateHomePresenter2(context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context)
    }
}
