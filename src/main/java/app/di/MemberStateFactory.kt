/*
 * Koin factory that builds a ChangePwdPresenter, resolving its three constructor arguments by type
 * from the held scope.
 */
package app.di

import app.account.password.ChangePwdPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for ChangePwdPresenter
class MemberStateFactory(private val scope: Scope) : (ParametersHolder) -> Any {
    /**
     * Each call constructs a new presenter; parameters are unused.
     */
    override fun invoke(parameters: ParametersHolder) = ChangePwdPresenter(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
