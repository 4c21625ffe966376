package app.di

import android.content.Context
import app.comic.home.ComicHomePresenter3

/**
 * Builds a ComicHomePresenter3 from the scope's Context alone; the parameter p1 is never read.
 */
internal class NetworkFactory(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, ComicHomePresenter3> {
    override fun invoke(p1: g0.a.a.e.a): ComicHomePresenter3 {
        // Each dependency is resolved from the scope's instance registry by type
        return ComicHomePresenter3(context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context)
    }
}
