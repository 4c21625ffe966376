/*
 * Produces a new AnimateReportPresenter on every invoke call; as a function type it can be passed
 * wherever a function from the parameter type to the presenter is wanted.
 */
package app.di

import app.animate.intro.AnimateReportPresenter

/** Builds an [AnimateReportPresenter]; the animate state comes from the definition parameters, the rest from the scope. */
class AnimateViewModelFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> AnimateReportPresenter {
    override fun invoke(params: g0.a.a.e.a): AnimateReportPresenter {
        val componentCallbacks = scope.f.a
        // Arguments follow the constructor order, with params.a() in the second slot; each cast
        // throws if its value is null or of another type.
        return AnimateReportPresenter(
                componentCallbacks.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context,
                params.a() as app.animate.detail.AnimateState,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.model.repo.AnimateRepo::class, null, g0.a.a.e.b.a)) as com.tormetra.model.repo.AnimateRepo,
                componentCallbacks.a(g0.a.a.a.g("", app.animate.intro.AnimateIntroModel::class, null, g0.a.a.e.b.a)) as app.animate.intro.AnimateIntroModel,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.activity.main.domainm.viewmodel.DomainViewModel::class, null, g0.a.a.e.b.a)) as com.tormetra.activity.main.domainm.viewmodel.DomainViewModel
        )
    }
}
