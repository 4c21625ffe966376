/*
 * Koin factory that builds a WebPresenterImpl, combining three scoped dependencies with the
 * caller's first injection parameter.
 */
package app.di

import app.web.WebPresenterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for WebPresenterImpl
class DownloadFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * The parameter fills the second constructor slot.
     */
    override fun invoke(parameters: ParametersHolder) = WebPresenterImpl(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get()
    )
}
