/*
 * Koin factory that builds an AnimateEpisodePresenter from three scoped dependencies and the
 * caller's first injection parameter.
 */
package app.di

import app.animate.info.AnimateEpisodePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for AnimateEpisodePresenter
class ReaderFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * That parameter must have the type the second constructor slot expects, or the cast fails.
     */
    override fun invoke(parameters: ParametersHolder) = AnimateEpisodePresenter(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get()
    )
}
