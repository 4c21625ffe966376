/*
 * Resolves the presenter's context, list model and animate repository from the Koin scope captured
 * at construction, and reads only the tab item from the lookup's parameters.
 */
package app.di

import android.content.Context
import app.core.ui.animate.list.AnimateListModel
import app.animate.list.AnimateListPresenter
import app.core.ui.main.tab.TabItem
import com.tormetra.model.repo.AnimateRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds an [AnimateListPresenter] for the [TabItem] passed as first parameter.
 */
class AnimateViewModelFactory2(private val scope: Scope) : Function1<ParametersHolder, Any> {
    override fun invoke(it: ParametersHolder): Any {
        // Only the first parameter is read; any further parameters are ignored.
        val item: TabItem = it.component1()
        return AnimateListPresenter(scope.get<Context>(),
            scope.get<AnimateListModel>(),
            item,
            scope.get<AnimateRepo>())
    }
}
