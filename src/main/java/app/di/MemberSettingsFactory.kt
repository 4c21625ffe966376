/*
 * Produces a fresh SurveyPresenter on each invoke call from four values, each obtained with a key
 * built from its class; params is not read.
 */
package app.di

import app.survey.SurveyPresenter

/** Builds a [SurveyPresenter] from the scope. */
class MemberSettingsFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> SurveyPresenter {
    override fun invoke(params: g0.a.a.e.a): SurveyPresenter {
        val componentCallbacks = scope.f.a
        // Order follows the constructor: context, log store, user manager, member repo; the casts
        // throw on null or mismatched values.
        return SurveyPresenter(
                componentCallbacks.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context,
                componentCallbacks.a(g0.a.a.a.g("", app.survey.LogStore::class, null, g0.a.a.e.b.a)) as app.survey.LogStore,
                componentCallbacks.a(g0.a.a.a.g("", app.account.UserManager::class, null, g0.a.a.e.b.a)) as app.account.UserManager,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.model.repo.MemberRepo::class, null, g0.a.a.e.b.a)) as com.tormetra.model.repo.MemberRepo
        )
    }
}
