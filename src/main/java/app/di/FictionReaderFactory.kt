/*
 * Builds a FictionTagChannelPresenter from caller-supplied TagChannelArgs together with the
 * Context, FictionRepo and TagChannelModel that scope supplies.
 */
package app.di

import android.content.Context
import app.tag.channel.FictionTagChannelPresenter
import app.tag.channel.TagChannelArgs
import app.tag.channel.TagChannelModel
import com.tormetra.model.repo.FictionRepo

class FictionReaderFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        // params.a() must yield TagChannelArgs, otherwise the cast throws ClassCastException and
        // no presenter is made.
        val args: TagChannelArgs = params.a() as TagChannelArgs
        val context: Context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val fictionRepo: FictionRepo = scope.f.a.a(g0.a.a.a.g("", FictionRepo::class, null, g0.a.a.e.b.a)) as FictionRepo
        val channelModel: TagChannelModel = scope.f.a.a(g0.a.a.a.g("", TagChannelModel::class, null, g0.a.a.e.b.a)) as TagChannelModel
        return FictionTagChannelPresenter(context, args, fictionRepo, channelModel)
    }
}
