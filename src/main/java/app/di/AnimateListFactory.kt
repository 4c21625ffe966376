package app.di

import app.collect.history.list.AnimateListViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for AnimateListViewModel
class AnimateListFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * Caller parameters are unused; each of the six arguments resolves from the scope by its type.
     */
    override fun invoke(parameters: ParameterList) = AnimateListViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
