/*
 * Consumes a stream's Throwable without logging, rethrowing or reacting.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object IgnoredErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {

    }
}
