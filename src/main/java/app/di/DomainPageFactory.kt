/*
 * Assembles a ComicHomeView with eleven constructor arguments: a SplashArgs from the caller's
 * holder plus ten scope lookups. The lookups cover the domain manager and view model, member and
 * user data, app repo and model, ads, the comic home presenter and the comic repo.
 */
package app.di

import android.content.Context
import app.account.UserManager
import app.comic.home.ComicHomePresenter2
import app.domain.ComicHomeView
import app.domain.DomainManager
import app.domain.SplashArgs
import app.ad.manager.AdDataManager
import com.tormetra.activity.main.domainm.viewmodel.DomainViewModel
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.ComicRepo
import com.tormetra.model.repo.MemberRepo

internal class DomainPageFactory(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, ComicHomeView> {
    override fun invoke(p1: g0.a.a.e.a): ComicHomeView {
        // The holder must yield a SplashArgs; because it is cast first, a wrong type fails before
        // any scope lookup runs.
        val domainArgs = p1.a() as SplashArgs
        val appContext =
            scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val domainManager =
            scope.f.a.a(g0.a.a.a.g("", DomainManager::class, null, g0.a.a.e.b.a)) as DomainManager
        // The DomainViewModel is fetched from the scope like every other dependency here, not
        // constructed by this factory.
        val domainViewModel =
            scope.f.a.a(g0.a.a.a.g("", DomainViewModel::class, null, g0.a.a.e.b.a)) as DomainViewModel
        val memberRepo =
            scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo
        val userManager =
            scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager
        val appRepo =
            scope.f.a.a(g0.a.a.a.g("", AppRepo::class, null, g0.a.a.e.b.a)) as AppRepo
        val appModel =
            scope.f.a.a(g0.a.a.a.g("", AppModel::class, null, g0.a.a.e.b.a)) as AppModel
        val adManager =
            scope.f.a.a(g0.a.a.a.g("", AdDataManager::class, null, g0.a.a.e.b.a)) as AdDataManager
        val animePresenter =
            scope.f.a.a(g0.a.a.a.g("", ComicHomePresenter2::class, null, g0.a.a.e.b.a)) as ComicHomePresenter2
        val comicRepo =
            scope.f.a.a(g0.a.a.a.g("", ComicRepo::class, null, g0.a.a.e.b.a)) as ComicRepo
        // SplashArgs goes fourth, right after the DomainViewModel, while the ComicHomePresenter2
        // and ComicRepo close the list. The positions follow the constructor, not the fetch order
        // of the holder value.
        return ComicHomeView(
            appContext, domainManager,
            domainViewModel,
            domainArgs,
            memberRepo,
            userManager,
            appRepo,
            appModel,
            adManager,
            animePresenter,
            comicRepo
        )
    }
}
