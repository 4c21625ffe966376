/*
 * Receives a Throwable and leaves it unhandled, producing no output.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object QuietErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {

    }
}
