/*
 * Builds a ComicTagChannelPresenter from a TagChannelArgs carried in params plus a Context, a
 * ComicRepo and a TagChannelModel taken from scope. ComicHelperFactory follows the same steps but
 * produces the animate presenter with an AnimateRepo.
 */
package app.di

import android.content.Context
import app.tag.channel.ComicTagChannelPresenter
import app.tag.channel.TagChannelArgs
import app.tag.channel.TagChannelModel
import com.tormetra.model.repo.ComicRepo

class ComicDetailFactory2(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, ComicTagChannelPresenter> {
    override fun invoke(params: g0.a.a.e.a): ComicTagChannelPresenter {
        // A parameter object that is not a TagChannelArgs fails this cast with ClassCastException.
        val holder = params.a() as TagChannelArgs
        return ComicTagChannelPresenter(
            context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            holder = holder,
            repo = scope.f.a.a(g0.a.a.a.g("", ComicRepo::class, null, g0.a.a.e.b.a)) as ComicRepo,
            model = scope.f.a.a(g0.a.a.a.g("", TagChannelModel::class, null, g0.a.a.e.b.a)) as TagChannelModel
        )
    }
}
