/*
 * Builds a new DomainManager on each invoke from a Context and a DomainViewModel. Both are fetched
 * through scope.f.a.a in that order and cast, and the holder is ignored.
 */
package app.di

import android.content.Context
import app.domain.DomainManager
import com.tormetra.activity.main.domainm.viewmodel.DomainViewModel
import kotlin.jvm.internal.Lambda

class DomainViewModelFactory2(val scope: g0.a.c.a.a) : Lambda<Any>(1) , (g0.a.a.e.a) -> Any {
    override fun invoke(holder: g0.a.a.e.a): Any {
        return DomainManager(
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            scope.f.a.a(g0.a.a.a.g("", DomainViewModel::class, null, g0.a.a.e.b.a)) as DomainViewModel,
        )
    }
}
