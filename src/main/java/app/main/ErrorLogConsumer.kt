/*
 * Logs a Throwable's message at debug level; an ApiException is logged only when its code is 401.
 */
package app.main

import android.util.Log
import app.api.error.ApiException
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        when (t) {
            is ApiException -> if (t.code == 401) Log.d("TEST", t.message)
            else -> Log.d("TEST", t.message)
        }
    }
}
