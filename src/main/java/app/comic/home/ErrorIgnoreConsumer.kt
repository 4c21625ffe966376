/*
 * A stateless Rx error callback; a failure reaches it and goes no further.
 */
package app.comic.home

import io.reactivex.functions.Consumer

object ErrorIgnoreConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
