/*
 * Produces a fresh FictionPresenter on each invoke call from twelve arguments: one cast from
 * params.a() and eleven obtained through scope.f.a, each with a key built from its class. Several
 * of those types, among them ReaderSettings, MemberRepo and AppModel, are also what other
 * factories in this package return, and two of them, HeaderTabPresenter and
 * CollectRecordPresenter, are presenters in their own right.
 */
package app.di

import app.fiction.reader.FictionPresenter

/** Builds a [FictionPresenter]; the fiction holder comes from the definition parameters, the rest from the scope. */
class ReaderViewModelFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> FictionPresenter {
    override fun invoke(params: g0.a.a.e.a): FictionPresenter {
        // All eleven lookups share this one reference taken from the scope.
        val componentCallbacks = scope.f.a
        // Arguments must follow the constructor order exactly; the FictionHolder from params.a()
        // sits second, and every cast throws on a null or mismatched value.
        return FictionPresenter(
                componentCallbacks.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context,
                params.a() as app.fiction.reader.FictionHolder,
                componentCallbacks.a(g0.a.a.a.g("", app.fiction.reader.ReaderSettings::class, null, g0.a.a.e.b.a)) as app.fiction.reader.ReaderSettings,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.model.repo.FictionRepo::class, null, g0.a.a.e.b.a)) as com.tormetra.model.repo.FictionRepo,
                componentCallbacks.a(g0.a.a.a.g("", app.account.UserManager::class, null, g0.a.a.e.b.a)) as app.account.UserManager,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.model.repo.MemberRepo::class, null, g0.a.a.e.b.a)) as com.tormetra.model.repo.MemberRepo,
                componentCallbacks.a(g0.a.a.a.g("", app.share.tabs.header.HeaderTabPresenter::class, null, g0.a.a.e.b.a)) as app.share.tabs.header.HeaderTabPresenter,
                componentCallbacks.a(g0.a.a.a.g("", app.di.AppModel::class, null, g0.a.a.e.b.a)) as app.di.AppModel,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.model.repo.AppRepo::class, null, g0.a.a.e.b.a)) as com.tormetra.model.repo.AppRepo,
                componentCallbacks.a(g0.a.a.a.g("", app.ad.manager.AdDataManager::class, null, g0.a.a.e.b.a)) as app.ad.manager.AdDataManager,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.model.repo.CollectRepo::class, null, g0.a.a.e.b.a)) as com.tormetra.model.repo.CollectRepo,
                componentCallbacks.a(g0.a.a.a.g("", app.collect.CollectRecordPresenter::class, null, g0.a.a.e.b.a)) as app.collect.CollectRecordPresenter
        )
    }
}
