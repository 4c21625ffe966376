/*
 * Creates a TagChannelModel from the Context in scope, the model type that both tag channel
 * presenter factories request.
 */
package app.di

import android.content.Context
import app.tag.channel.TagChannelModel

class ContextWrapperFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, TagChannelModel> {
    override fun invoke(params: g0.a.a.e.a): TagChannelModel {
        return TagChannelModel(context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context)
    }
}
