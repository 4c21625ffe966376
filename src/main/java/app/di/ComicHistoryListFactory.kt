/*
 * Koin factory that builds a ComicInfoPresenter from four scope-resolved dependencies and one
 * caller-supplied parameter.
 */
package app.di

import app.comic.intro.presenter.ComicInfoPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for ComicInfoPresenter
class ComicHistoryListFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * Only the first parameter is read; any extra ones are ignored.
     */
    override fun invoke(parameters: ParametersHolder) = ComicInfoPresenter(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
