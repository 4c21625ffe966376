/*
 * Koin factory that builds a ForgetPwdPresenter, resolving its three constructor arguments by type
 * from the held scope.
 */
package app.di

import forgetpwd.ForgetPwdPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for ForgetPwdPresenter
class MemberProfileFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * If any argument type has no definition in the scope, get() throws when the presenter is
     * created.
     */
    override fun invoke(parameters: ParametersHolder) = ForgetPwdPresenter(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
