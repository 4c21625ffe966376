package app.di

import forgetpwd.ForgetPwdModel
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for ForgetPwdModel
class NotifierFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * The only dependency comes from the scope; caller parameters play no part.
     */
    override fun invoke(parameters: ParameterList) = ForgetPwdModel(
        scope.get()
    )
}
