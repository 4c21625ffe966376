/*
 * Koin factory that builds an AnimateInfoPresenter from three scoped dependencies and the caller's
 * first injection parameter.
 */
package app.di

import app.animate.info.AnimateInfoPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for AnimateInfoPresenter
class ReaderSettingsFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * That parameter must have the type the second constructor slot expects, or the cast fails.
     */
    override fun invoke(parameters: ParametersHolder) = AnimateInfoPresenter(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get()
    )
}
