package app.di

import android.content.Context
import app.network.api.AppApi
import com.tormetra.model.repo.AppRepo
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Koin definition that builds the [AppRepo].
 */
class AppRepoFactory(private val scope: ModuleDefinition) : Function1<ParameterList, Any> {
    /**
     * Ignores the parameter list. Context and AppApi must both already be registered.
     */
    override fun invoke(it: ParameterList): Any {
        return AppRepo(scope.get<Context>(),
            scope.get<AppApi>())
    }
}
