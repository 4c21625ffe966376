package app.di

import app.comic.info.rx.DomainViewModelImpl
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class DomainModelFactoryLambda(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    override fun invoke(params: ParameterList): Any {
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
