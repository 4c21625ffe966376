package app.comic.intro.presenter

import app.util.ErrorHandler
import io.reactivex.functions.Consumer

/**
 * Unlike failures are only reported; isFavorite and the shown like state stay unchanged.
 */
class UnlikeErrorConsumer(private val action: RemoveLikeAction) : Consumer<Any> {

    override fun accept(error: Any) {
        // error report with the flag left at its default value
        ErrorHandler.handleError(action.presenter, error as Throwable)
    }
}
