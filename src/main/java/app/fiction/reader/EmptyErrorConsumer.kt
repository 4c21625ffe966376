package app.fiction.reader

import io.reactivex.functions.Consumer

/**
 * A [Consumer] implementation that ignores any thrown errors.
 */
object EmptyErrorConsumer : Consumer<Throwable> {
    /**
     * Every error is dropped with no logging or message.
     */
    override fun accept(t: Throwable) {}
}
