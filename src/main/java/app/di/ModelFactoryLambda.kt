/*
 * A Koin factory function that ignores its parameters and builds a WebPresenterImpl from three
 * dependencies resolved from the scope by type.
 */
package app.di

import c.a.a.e.purchase.WebPresenterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ModelFactoryLambda(private val scope: Scope) : (ParametersHolder) -> Any {
    override fun invoke(params: ParametersHolder): Any {
        return WebPresenterImpl(
            scope.get(), scope.get(), scope.get())
    }
}
