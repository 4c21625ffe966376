package app.fiction.reader

import io.reactivex.functions.Consumer
import app.util.ErrorHandler

/**
 * [RemoveLikeErrorConsumer] is a custom implementation of [Consumer] used to handle
 * errors when removing a fiction book from the favorites list fails.
 *
 * @property job The [RemoveLikeAction] instance containing the necessary reference to presenter.
 */
class RemoveLikeErrorConsumer(private val job: RemoveLikeAction) : Consumer<Throwable> {
    /**
     * Accepts the throwable and passes it to the presenter's error handling.
     *
     * @param throwable The error encountered during the remove like action.
     */
    override fun accept(throwable: Throwable) {
        // The book's favorite flag is not touched on failure; the error goes to ErrorHandler with
        // this presenter.
        ErrorHandler.handleError(job.presenter, throwable)
    }
}
