/*
 * Builds an AnimateTagChannelPresenter from the TagChannelArgs in params and a Context, an
 * AnimateRepo and a TagChannelModel drawn from scope, each cast to its class.
 */
package app.di

import android.content.Context
import app.tag.channel.AnimateTagChannelPresenter
import app.tag.channel.TagChannelArgs
import app.tag.channel.TagChannelModel
import com.tormetra.model.repo.AnimateRepo

class ComicHelperFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, AnimateTagChannelPresenter> {
    override fun invoke(params: g0.a.a.e.a): AnimateTagChannelPresenter {
        val holder = params.a() as TagChannelArgs
        // TagChannelModel is the type ContextWrapperFactory constructs from a Context, and both
        // tag channel presenters request it in the same way.
        return AnimateTagChannelPresenter(
            context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            holder = holder,
            repo = scope.f.a.a(g0.a.a.a.g("", AnimateRepo::class, null, g0.a.a.e.b.a)) as AnimateRepo,
            model = scope.f.a.a(g0.a.a.a.g("", TagChannelModel::class, null, g0.a.a.e.b.a)) as TagChannelModel
        )
    }
}
