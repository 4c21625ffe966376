/*
 * Creates an AnimateIntroModel from a Context fetched from the held scope, ignoring the invoke
 * argument and returning a new instance on each call.
 */
package app.di

import android.content.Context
import app.animate.intro.AnimateIntroModel
import kotlin.jvm.internal.Lambda

class PreferenceStoreFactory2(val scope: g0.a.c.a.a) : Lambda<Any>(1), Function1<g0.a.a.e.a, Any> {
    override fun invoke(it: g0.a.a.e.a): Any {
        val arg = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        return AnimateIntroModel(arg)
    }
}
