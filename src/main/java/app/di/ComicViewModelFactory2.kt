/*
 * Resolves all four constructor arguments by type from the captured scope, in constructor order,
 * ignoring the lookup's parameters; the animate repository is passed alongside the comic one.
 */
package app.di

import android.content.Context
import app.core.ui.comic.ComicManager
import app.core.ui.comic.list.ComicListPresenter
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.ComicRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a [ComicListPresenter].
 */
class ComicViewModelFactory2(private val scope: Scope) : Function1<ParametersHolder, Any> {
    override fun invoke(it: ParametersHolder): Any {
        return ComicListPresenter(scope.get<Context>(),
            scope.get<ComicManager>(),
            scope.get<ComicRepo>(),
            scope.get<AnimateRepo>())
    }
}
