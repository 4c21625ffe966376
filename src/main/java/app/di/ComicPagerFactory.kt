/*
 * Builds a ComicPager from six scope lookups: context, UserManager, MemberRepo, AppModel, AppRepo
 * and PlayerPrefs. They are passed to the constructor in the order they are fetched.
 */
package app.di

import android.content.Context
import app.account.UserManager
import app.animate.detail.PlayerPrefs
import app.main.ComicPager
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.MemberRepo

internal class ComicPagerFactory(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, ComicPager> {
    override fun invoke(p1: g0.a.a.e.a): ComicPager {
        // Each lookup is keyed by the requested class and cast on return, so a binding of another
        // type throws ClassCastException before the ComicPager is constructed.
        val appContext = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val userManager = scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager
        val memberRepo = scope.f.a.a(g0.a.a.a.g("", MemberRepo::class, null, g0.a.a.e.b.a)) as MemberRepo
        val appModel = scope.f.a.a(g0.a.a.a.g("", AppModel::class, null, g0.a.a.e.b.a)) as AppModel
        val appRepo = scope.f.a.a(g0.a.a.a.g("", AppRepo::class, null, g0.a.a.e.b.a)) as AppRepo
        val playerPrefs = scope.f.a.a(g0.a.a.a.g("", PlayerPrefs::class, null, g0.a.a.e.b.a)) as PlayerPrefs
        return ComicPager(
            appContext, userManager,
            memberRepo,
            appModel,
            appRepo,
            playerPrefs
        )
    }
}
