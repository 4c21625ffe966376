/*
 * Koin factory that builds a ComicHistoryViewModel from six scope-resolved dependencies and one
 * caller-supplied parameter.
 */
package app.di

import app.comic.intro.presenter.ComicHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for ComicHistoryViewModel
class ComicHistoryFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * The first injection parameter goes into the second constructor position; the rest resolve by
     * type.
     */
    override fun invoke(parameters: ParametersHolder) = ComicHistoryViewModel(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
