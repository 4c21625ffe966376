/*
 * Empty error handler: every Throwable it receives is silently discarded.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

object DroppedErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {

    }
}
