package app.di

import app.collect.history.list.FictionListViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for FictionListViewModel
class FictionListFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * Caller parameters are unused; all six arguments resolve from the scope by declared type.
     */
    override fun invoke(parameters: ParameterList) = FictionListViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
