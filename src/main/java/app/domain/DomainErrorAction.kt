package app.domain

import android.util.Log
import reactive.functions.Action1

/** A delayed test that could not start is left out of the result. */
object DomainErrorAction : Action1<Throwable> {
    override fun call(t: Throwable) {
        Log.w("DomainSpeedTester", t)
    }
}
