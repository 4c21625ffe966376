/*
 * Creates a CollectRecordPresenter from a Context and three record view models held in the scope;
 * the parameter is ignored.
 */
package app.di

import android.content.Context
import app.collect.CollectRecordPresenter
import com.tormetra.activity.animate.record.AnimateRecordViewModel
import com.tormetra.activity.comic.intro.record.RecordViewModel
import com.tormetra.activity.fiction.record.FictionRecordViewModel

internal class RecordHolderFactory(private val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, CollectRecordPresenter> {
    /**
     * Each class passed to the lookup must match its cast. The parameters presenter,
     * animatePresenter and fictionPresenter receive the RecordViewModel, AnimateRecordViewModel
     * and FictionRecordViewModel in that order.
     */
    override fun invoke(p1: g0.a.a.e.a): CollectRecordPresenter {
        // Each dependency is resolved from the scope's instance registry by type
        return CollectRecordPresenter(context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
                presenter = scope.f.a.a(g0.a.a.a.g("", RecordViewModel::class, null, g0.a.a.e.b.a)) as RecordViewModel,
                animatePresenter = scope.f.a.a(g0.a.a.a.g("", AnimateRecordViewModel::class, null, g0.a.a.e.b.a)) as AnimateRecordViewModel,
                fictionPresenter = scope.f.a.a(g0.a.a.a.g("", FictionRecordViewModel::class, null, g0.a.a.e.b.a)) as FictionRecordViewModel)
    }
}
