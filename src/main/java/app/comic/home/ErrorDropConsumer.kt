/*
 * This stateless singleton is used as an Rx error callback; it does no logging and no recovery.
 */
package app.comic.home

import io.reactivex.functions.Consumer

object ErrorDropConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Errors are ignored.
    }
}
