/*
 * Accepts any Throwable, null included, and drops it without logging or rethrowing.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal object AdvertIgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are ignored.
    }
}
