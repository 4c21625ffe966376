/*
 * Koin factory that builds a ComicDetailViewModel from eleven scope-resolved dependencies plus one
 * value supplied by the caller.
 */
package app.di

import app.comic.intro.presenter.ComicDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for ComicDetailViewModel
class ComicDetailFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * The caller's first injection parameter fills the second constructor slot; Koin throws if
     * none was passed.
     */
    override fun invoke(parameters: ParametersHolder) = ComicDetailViewModel(
        scope.get(),
        parameters.component1(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
