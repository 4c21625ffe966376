package app.comic.list2

import io.reactivex.functions.Consumer

/**
 * Request failures are handled by ComicListErrorConsumer, not by this handler.
 */
object RequestErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // errors of the request trigger stream are ignored
    }
}
