package app.di

import forgetpwd.ForgetPwdPresenter
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for ForgetPwdPresenter
class MemberProfileFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * No caller parameters are read; all three arguments are resolved from the scope.
     */
    override fun invoke(parameters: ParameterList) = ForgetPwdPresenter(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
