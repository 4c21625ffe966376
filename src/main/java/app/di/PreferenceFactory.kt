/*
 * Koin factory that builds a PurchaseModel from one dependency resolved by type from the held
 * scope.
 */
package app.di

import c.a.a.e.purchase.PurchaseModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for PurchaseModel
class PreferenceFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * Caller parameters are ignored.
     */
    override fun invoke(parameters: ParametersHolder) = PurchaseModel(
        scope.get()
    )
}
