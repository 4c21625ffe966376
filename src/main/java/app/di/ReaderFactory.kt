package app.di

import app.animate.info.AnimateEpisodePresenter
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for AnimateEpisodePresenter
class ReaderFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * The caller's first parameter becomes the second argument; the rest resolve from the scope.
     */
    override fun invoke(parameters: ParameterList) = AnimateEpisodePresenter(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get()
    )
}
