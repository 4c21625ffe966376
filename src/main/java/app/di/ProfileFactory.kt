/*
 * Builds a PinLockPresenterImpl from the PinLockArgs carried in params, the Context in scope, and
 * a PinLockModel, which is the type ContextStoreFactory produces.
 */
package app.di

import android.content.Context
import app.pinlock.PinLockArgs
import app.pinlock.PinLockModel
import app.pinlock.PinLockPresenterImpl

class ProfileFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, PinLockPresenterImpl> {
    override fun invoke(params: g0.a.a.e.a): PinLockPresenterImpl {
        // A parameter object of any other type throws ClassCastException here.
        val holder = params.a() as PinLockArgs
        return PinLockPresenterImpl(
            context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            settingModel = scope.f.a.a(g0.a.a.a.g("", PinLockModel::class, null, g0.a.a.e.b.a)) as PinLockModel,
            holder = holder
        )
    }
}
