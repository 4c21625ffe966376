/*
 * Creates an AnimateRecordViewModel around the animate record DAO of ComicRecordDatabase, which is
 * opened with the Context taken from scope; params is ignored.
 */
package app.di

import android.content.Context
import com.tormetra.activity.animate.record.AnimateRecordViewModel
import com.tormetra.database.ComicRecordDatabase

class AnimateRecordViewModelFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, AnimateRecordViewModel> {
    override fun invoke(params: g0.a.a.e.a): AnimateRecordViewModel {
        return AnimateRecordViewModel(ComicRecordDatabase.getDatabase(scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context).getAnimateRecordDao())
    }
}
