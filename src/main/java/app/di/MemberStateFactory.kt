package app.di

import app.account.password.ChangePwdPresenter
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

// Factory for ChangePwdPresenter
class MemberStateFactory(private val scope: ModuleDefinition) : (ParameterList) -> Any {
    /**
     * Caller parameters are ignored; all three arguments resolve from the scope by type.
     */
    override fun invoke(parameters: ParameterList) = ChangePwdPresenter(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
