/*
 * A Koin factory function that ignores the parameters it is given and builds a
 * DomainViewModelImpl, resolving each of its eleven constructor arguments from the scope by type.
 */
package app.di

import app.comic.info.rx.DomainViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DomainModelFactoryLambda(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * Each scope.get() takes its type from the matching constructor parameter; a missing
     * definition makes the call throw.
     */
    override fun invoke(params: ParametersHolder): Any {
        return DomainViewModelImpl(
                scope.get(),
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
}
