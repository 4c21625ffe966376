/*
 * Takes no parameters and resolves both arguments from the captured scope; its AppApi comes from
 * the NetworkModule factory, so each build gets a fresh ApiServiceImpl.
 */
package app.di

import android.content.Context
import app.network.api.AppApi
import com.tormetra.model.repo.AppRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds the [AppRepo].
 */
class AppRepoFactory(private val scope: Scope) : Function1<ParametersHolder, Any> {
    override fun invoke(it: ParametersHolder): Any {
        return AppRepo(scope.get<Context>(),
            scope.get<AppApi>())
    }
}
