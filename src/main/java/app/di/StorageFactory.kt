package app.di

import app.share.tabs.header.HeaderTabPresenter
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for HeaderTabPresenter
class StorageFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * Parameters are ignored; the one argument is resolved from the scope by type.
     */
    override fun invoke(parameters: ParameterList) = HeaderTabPresenter(
        scope.get()
    )
}
