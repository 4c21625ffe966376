/*
 * Creates a FictionHomeState whose only input is the Context obtained from scope; params is
 * ignored.
 */
package app.di

import android.content.Context
import app.fiction.home.FictionHomeState

class ContextGatewayFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, FictionHomeState> {
    override fun invoke(params: g0.a.a.e.a): FictionHomeState {
        return FictionHomeState(context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context)
    }
}
