/*
 * Produces a new ComicReportPresenter on every invoke call; as a function type it can be passed
 * wherever a function from the parameter type to the presenter is wanted.
 */
package app.di

import app.comic.intro.presenter.ComicReportPresenter

/** Builds a [ComicReportPresenter]; the comic state comes from the definition parameters, the rest from the scope. */
class ComicViewModelFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> ComicReportPresenter {
    override fun invoke(params: g0.a.a.e.a): ComicReportPresenter {
        val componentCallbacks = scope.f.a
        // Arguments follow the constructor order, with params.a() in the second slot as the state
        // holder; each cast throws if its value is null or of another type.
        return ComicReportPresenter(
                componentCallbacks.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context,
                params.a() as app.comic.intro.presenter.ComicStateHolder,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.model.repo.ComicRepo::class, null, g0.a.a.e.b.a)) as com.tormetra.model.repo.ComicRepo,
                componentCallbacks.a(g0.a.a.a.g("", app.comic.intro.presenter.ComicIntroModel::class, null, g0.a.a.e.b.a)) as app.comic.intro.presenter.ComicIntroModel,
                componentCallbacks.a(g0.a.a.a.g("", com.tormetra.activity.main.domainm.viewmodel.DomainViewModel::class, null, g0.a.a.e.b.a)) as com.tormetra.activity.main.domainm.viewmodel.DomainViewModel
        )
    }
}
