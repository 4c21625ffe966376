/*
 * Returns a new DomainViewModel on every call, reading nothing from the holder or any scope.
 */
package app.di

import com.tormetra.activity.main.domainm.viewmodel.DomainViewModel

internal object DomainViewModelFactory3 : Function1<g0.a.a.e.a, DomainViewModel> {
    override fun invoke(p1: g0.a.a.e.a): DomainViewModel {
        return DomainViewModel()
    }
}
