/*
 * Discards every error passed to it, so failures produce no effect.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}
