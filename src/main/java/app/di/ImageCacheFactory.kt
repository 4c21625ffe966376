/*
 * Koin factory that builds a WebViewModel from one dependency resolved by type from the held
 * scope.
 */
package app.di

import app.web.WebViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for WebViewModel
class ImageCacheFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * Caller parameters are unused.
     */
    override fun invoke(parameters: ParametersHolder) = WebViewModel(
        scope.get()
    )
}
