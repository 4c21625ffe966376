package app.di

import app.animate.info.AnimateInfoPresenter
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for AnimateInfoPresenter
class ReaderSettingsFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * The caller's first parameter becomes the second argument; the other three come from the
     * scope.
     */
    override fun invoke(parameters: ParameterList) = AnimateInfoPresenter(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get()
    )
}
