package app.di

import c.a.a.e.purchase.PurchaseModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for PurchaseModel
class PreferenceFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * Parameters are unused; the one argument is resolved from the scope by type.
     */
    override fun invoke(parameters: ParameterList) = PurchaseModel(
        scope.get()
    )
}
