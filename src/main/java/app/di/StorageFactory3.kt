package app.di

import android.content.Context
import app.account.password.ChangePwdParams

/**
 * Builds ChangePwdParams from the scope's Context; the parameter p1 is never read.
 */
internal class StorageFactory3(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, ChangePwdParams> {
    override fun invoke(p1: g0.a.a.e.a): ChangePwdParams {
        // Each dependency is resolved from the scope's instance registry by type
        return ChangePwdParams(scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context)
    }
}
