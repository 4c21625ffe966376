/*
 * Creates a PinLockModel from the Context in scope; ProfileFactory requests this type for its
 * settingModel argument.
 */
package app.di

import android.content.Context
import app.pinlock.PinLockModel

class ContextStoreFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, PinLockModel> {
    override fun invoke(params: g0.a.a.e.a): PinLockModel {
        return PinLockModel(context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context)
    }
}
