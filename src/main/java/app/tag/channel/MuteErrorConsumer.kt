/*
 * Accepts any Throwable and ignores it, leaving the error unhandled.
 */
package app.tag.channel

import io.reactivex.functions.Consumer

object MuteErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
