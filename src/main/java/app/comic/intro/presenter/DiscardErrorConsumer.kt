/*
 * Accepts any Throwable and does nothing, so the error is dropped.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object DiscardErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {

    }
}
