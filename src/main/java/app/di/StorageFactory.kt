/*
 * Koin factory that builds a HeaderTabPresenter from one dependency resolved by type from the held
 * scope.
 */
package app.di

import app.share.tabs.header.HeaderTabPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for HeaderTabPresenter
class StorageFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * Caller parameters are unused.
     */
    override fun invoke(parameters: ParametersHolder) = HeaderTabPresenter(
        scope.get()
    )
}
