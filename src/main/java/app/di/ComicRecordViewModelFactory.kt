/*
 * Creates a RecordViewModel around the comic record DAO of ComicRecordDatabase, the same database
 * that the animate and fiction record factories open with a Context from scope.
 */
package app.di

import android.content.Context
import com.tormetra.activity.comic.intro.record.RecordViewModel
import com.tormetra.database.ComicRecordDatabase

class ComicRecordViewModelFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, RecordViewModel> {
    override fun invoke(params: g0.a.a.e.a): RecordViewModel {
        return RecordViewModel(ComicRecordDatabase.getDatabase(scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context).getComicRecordDao())
    }
}
