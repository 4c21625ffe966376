/*
 * Koin factory that builds a FictionListViewModel, resolving all six constructor arguments from
 * the held scope.
 */
package app.di

import app.collect.history.list.FictionListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for FictionListViewModel
class FictionListFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * Caller parameters are never read, so any passed at injection are dropped.
     */
    override fun invoke(parameters: ParametersHolder) = FictionListViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
