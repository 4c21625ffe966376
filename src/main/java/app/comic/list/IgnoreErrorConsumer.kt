package app.comic.list

import io.reactivex.functions.Consumer

// Errors on the comic like stream are ignored.
object IgnoreErrorConsumer: Consumer<Throwable> {
    /**
     * An error still ends the subscription, so later events are not delivered.
     */
    override fun accept(value: Throwable) {}
}
