/*
 * Creates a LoginModel from the context alone, fetched from the scope, and each call yields a new
 * LoginModel.
 */
package app.di

import android.content.Context
import app.info.login.LoginModel

internal class ReaderSettingsFactory2(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, LoginModel> {
    override fun invoke(args: g0.a.a.e.a): LoginModel {
        val appContext = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        return LoginModel(appContext)
    }
}
