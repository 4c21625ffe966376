/*
 * Consumes every Throwable passed to it and does nothing with it.
 */
package app.tag.channel

import io.reactivex.functions.Consumer

object DiscardErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
