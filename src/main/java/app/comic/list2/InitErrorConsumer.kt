package app.comic.list2

import io.reactivex.functions.Consumer

/**
 * Stateless, shared error handler for the tab event subscription.
 */
object InitErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // errors of the tab event stream are ignored
    }
}
