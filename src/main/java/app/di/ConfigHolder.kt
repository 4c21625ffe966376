/*
 * Ignores the lookup's parameters and resolves all ten presenter arguments by type from the
 * captured scope, so a profile presenter can only be built once every one of those types has a
 * definition in the Koin graph.
 */
package app.di

import android.content.Context
import app.core.data.AppStore
import app.core.ui.account.AccountManager
import app.core.ui.account.profile.ProfileModel
import app.core.ui.account.profile.ProfilePresenter
import app.core.ui.animate.player.PlayerManager
import app.core.ui.comic.ComicManager
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.CollectRepo
import com.tormetra.model.repo.MemberRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a [ProfilePresenter] from the injected dependencies.
 */
class ConfigHolder(private val scope: Scope) : Function1<ParametersHolder, Any> {
    override fun invoke(it: ParametersHolder): Any {
        // Argument order must match the ProfilePresenter constructor; no get here uses a
        // qualifier, so each type needs exactly one unqualified definition.
        return ProfilePresenter(scope.get<Context>(),
            scope.get<ProfileModel>(),
            scope.get<AppSession>(),
            scope.get<AppRepo>(),
            scope.get<AccountManager>(),
            scope.get<MemberRepo>(),
            scope.get<PlayerManager>(),
            scope.get<AppStore>(),
            scope.get<ComicManager>(),
            scope.get<CollectRepo>())
    }
}
