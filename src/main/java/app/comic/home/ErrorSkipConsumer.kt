/*
 * This singleton error callback discards every throwable it receives.
 */
package app.comic.home

import io.reactivex.functions.Consumer

object ErrorSkipConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
