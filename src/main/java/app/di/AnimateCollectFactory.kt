/*
 * Builds an AnimateCollectPresenter when invoked: a Context, AnimateParams,
 * CollectRecordPresenter, AnimateRepo and CollectRepo are taken from the held scope and passed to
 * the constructor by name, so the scope must be able to supply all five types.
 */
package app.di

import android.content.Context
import app.animate.list.AnimateParams
import app.collect.CollectRecordPresenter
import app.collect.like.list.AnimateCollectPresenter
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.CollectRepo

internal class AnimateCollectFactory(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, AnimateCollectPresenter> {
    /**
     * The incoming parameter is not read here. Each lookup result is cast to its type, so a value
     * of another type throws ClassCastException before the presenter is built.
     */
    override fun invoke(p1: g0.a.a.e.a): AnimateCollectPresenter {
        // Each dependency is resolved from the scope's instance registry by type
        return AnimateCollectPresenter(context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
                store = scope.f.a.a(g0.a.a.a.g("", AnimateParams::class, null, g0.a.a.e.b.a)) as AnimateParams,
                presenter = scope.f.a.a(g0.a.a.a.g("", CollectRecordPresenter::class, null, g0.a.a.e.b.a)) as CollectRecordPresenter,
                animateRepo = scope.f.a.a(g0.a.a.a.g("", AnimateRepo::class, null, g0.a.a.e.b.a)) as AnimateRepo,
                collectRepo = scope.f.a.a(g0.a.a.a.g("", CollectRepo::class, null, g0.a.a.e.b.a)) as CollectRepo)
    }
}
