package app.di

import app.survey.LogStore
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for LogStore
class LogFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * Caller parameters are ignored; the sole argument resolves from the scope.
     */
    override fun invoke(parameters: ParameterList) = LogStore(
        scope.get()
    )
}
