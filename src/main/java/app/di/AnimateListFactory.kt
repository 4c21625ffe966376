/*
 * Koin factory that builds an AnimateListViewModel, resolving all six constructor arguments from
 * the held scope.
 */
package app.di

import app.collect.history.list.AnimateListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for AnimateListViewModel
class AnimateListFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * Parameters are ignored; each get() infers the type it resolves from its constructor slot.
     */
    override fun invoke(parameters: ParametersHolder) = AnimateListViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
