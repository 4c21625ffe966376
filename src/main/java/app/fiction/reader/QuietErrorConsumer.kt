package app.fiction.reader

import io.reactivex.functions.Consumer

/**
 * [QuietErrorConsumer] is a custom implementation of [Consumer] that receives [Throwable]
 * events without displaying any alerts or user-facing messages.
 */
object QuietErrorConsumer : Consumer<Throwable> {
    /**
     * Accepts an error event and does nothing.
     *
     * @param t The [Throwable] instance representing the error.
     */
    override fun accept(t: Throwable) {
    }

}
