package app.di

import app.comic.intro.presenter.ComicInfoPresenter
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for ComicInfoPresenter
class ComicHistoryListFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * The caller's first parameter fills the second argument; three more resolve from the scope.
     */
    override fun invoke(parameters: ParameterList) = ComicInfoPresenter(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
