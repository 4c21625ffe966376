package app.di

import app.web.WebPresenterImpl
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for WebPresenterImpl
class DownloadFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * The second argument is the caller's first parameter; the remaining three resolve from the
     * scope.
     */
    override fun invoke(parameters: ParameterList) = WebPresenterImpl(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get()
    )
}
