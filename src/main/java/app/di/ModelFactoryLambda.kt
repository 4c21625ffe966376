package app.di

import c.a.a.e.purchase.WebPresenterImpl
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class ModelFactoryLambda(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    override fun invoke(params: ParameterList): Any {
        return WebPresenterImpl(
            scope.get(), scope.get(), scope.get())
    }
}
