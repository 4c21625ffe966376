/*
 * Takes any Throwable and returns without acting on it.
 */
package app.tag.channel

import io.reactivex.functions.Consumer

object QuietErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
