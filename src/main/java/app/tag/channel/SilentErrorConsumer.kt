/*
 * Receives a Throwable and discards it with an empty body.
 */
package app.tag.channel

import io.reactivex.functions.Consumer

object SilentErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
