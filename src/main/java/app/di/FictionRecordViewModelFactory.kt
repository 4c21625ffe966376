/*
 * Creates a FictionRecordViewModel around the fiction record DAO of ComicRecordDatabase, which is
 * opened with the Context from scope; params is ignored.
 */
package app.di

import android.content.Context
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import com.tormetra.database.ComicRecordDatabase

class FictionRecordViewModelFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, FictionRecordViewModel> {
    override fun invoke(params: g0.a.a.e.a): FictionRecordViewModel {
        return FictionRecordViewModel(ComicRecordDatabase.getDatabase(scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context).getFictionRecordDao())
    }
}
