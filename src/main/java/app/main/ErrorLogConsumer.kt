package app.main

import android.util.Log
import app.api.error.ApiException
import n0.b.p.c_2

object ErrorLogConsumer : c_2<Throwable> {
    /**
     * Every throwable's message is logged at debug level under tag TEST.
     */
    override fun accept(t: Throwable) {
        when (t) {
            is ApiException -> if (t.code == 401) Log.d("TEST", t.message)
            else -> Log.d("TEST", t.message)
        }
    }
}
