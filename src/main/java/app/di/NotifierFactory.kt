/*
 * Koin factory that builds a ForgetPwdModel from one dependency resolved by type from the held
 * scope.
 */
package app.di

import forgetpwd.ForgetPwdModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for ForgetPwdModel
class NotifierFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    override fun invoke(parameters: ParametersHolder) = ForgetPwdModel(
        scope.get()
    )
}
