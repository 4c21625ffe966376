/*
 * Builds an AnimateListPresenter2 on demand: the caller's holder supplies the AnimateArgs, while
 * the context, AnimateParams and AnimateRepo are looked up from the scope passed to the
 * constructor.
 */
package app.di

import android.content.Context
import app.animate.list.AnimateArgs
import app.animate.list.AnimateListPresenter2
import app.animate.list.AnimateParams
import com.tormetra.model.repo.AnimateRepo

internal class AnimatePageFactory(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, AnimateListPresenter2> {
    override fun invoke(holder: g0.a.a.e.a): AnimateListPresenter2 {
        // The holder must yield an AnimateArgs; any other value makes this cast throw
        // ClassCastException before any lookup runs.
        val listArgs = holder.a() as AnimateArgs
        val appContext = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val animateParams = scope.f.a.a(g0.a.a.a.g("", AnimateParams::class, null, g0.a.a.e.b.a)) as AnimateParams
        val animateRepo = scope.f.a.a(g0.a.a.a.g("", AnimateRepo::class, null, g0.a.a.e.b.a)) as AnimateRepo
        return AnimateListPresenter2(
            appContext,
            animateParams,
            animateRepo,
            listArgs
        )
    }
}
