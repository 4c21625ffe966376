/*
 * Koin factory that builds a LogStore from a single scope-resolved dependency, ignoring caller
 * parameters.
 */
package app.di

import app.survey.LogStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for LogStore
class LogFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    override fun invoke(parameters: ParametersHolder) = LogStore(
        scope.get()
    )
}
