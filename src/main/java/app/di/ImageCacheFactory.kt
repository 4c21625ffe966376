package app.di

import app.web.WebViewModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for WebViewModel
class ImageCacheFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * Caller parameters are unused; the single argument resolves from the scope.
     */
    override fun invoke(parameters: ParameterList) = WebViewModel(
        scope.get()
    )
}
