/*
 * Builds a FictionReportPresenter for the FictionHolder passed in params, with a Context, a
 * FictionRepo and ReaderSettings taken from scope and cast to their classes.
 */
package app.di

import android.content.Context
import app.fiction.reader.FictionHolder
import app.fiction.reader.FictionReportPresenter
import app.fiction.reader.ReaderSettings
import com.tormetra.model.repo.FictionRepo

class ContentModelFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, FictionReportPresenter> {
    override fun invoke(params: g0.a.a.e.a): FictionReportPresenter {
        // Only a FictionHolder parameter object is accepted; anything else throws
        // ClassCastException before scope is touched.
        val holder = params.a() as FictionHolder
        return FictionReportPresenter(
            context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            holder = holder,
            repo = scope.f.a.a(g0.a.a.a.g("", FictionRepo::class, null, g0.a.a.e.b.a)) as FictionRepo,
            readerSettings = scope.f.a.a(g0.a.a.a.g("", ReaderSettings::class, null, g0.a.a.e.b.a)) as ReaderSettings
        )
    }
}
