package app.di

import android.content.Context
import app.core.ui.main.home.HomeModel
import app.core.ui.main.home.HomePresenter
import app.core.ui.main.home.HomeTab
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a [HomePresenter] for the [HomeTab] passed as first parameter.
 */
class SessionFactory(private val scope: Scope) : Function1<ParametersHolder, Any> {
    override fun invoke(it: ParametersHolder): Any {
        // The tab must be the first parameter passed at injection time. It is forwarded unchanged,
        // between Context and HomeModel.
        val tab: HomeTab = it.component1()
        return HomePresenter(scope.get<Context>(), tab,
            scope.get<HomeModel>(),
            scope.get<AppSession>())
    }
}
