package app.fiction.reader

import io.reactivex.functions.Consumer
import app.util.ErrorHandler

/**
 * [AddLikeErrorConsumer] is a custom implementation of [Consumer] used to handle
 * errors when adding a fiction book to the favorites list fails.
 *
 * @property job The [AddLikeAction] instance containing the necessary reference to presenter.
 */
class AddLikeErrorConsumer(private val job: AddLikeAction) : Consumer<Throwable> {
    /**
     * Accepts the throwable and passes it to the presenter's error handling.
     *
     * @param throwable The error encountered during the add like action.
     */
    override fun accept(throwable: Throwable) {
        // The bean's favorite flag is not changed on failure; the error goes to ErrorHandler with
        // this presenter.
        ErrorHandler.handleError(job.presenter, throwable)
    }
}
