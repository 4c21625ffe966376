/*
 * Swallows each received Throwable without logging or rethrowing it.
 */
package app.tag.channel

import io.reactivex.functions.Consumer

object NoopErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
