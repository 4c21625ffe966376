package app.di

import app.comic.intro.presenter.ComicHistoryViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for ComicHistoryViewModel
class ComicHistoryFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * The caller's first parameter fills the second argument; the remaining six resolve from the
     * scope.
     */
    override fun invoke(parameters: ParameterList) = ComicHistoryViewModel(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
