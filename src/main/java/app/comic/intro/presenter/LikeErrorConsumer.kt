package app.comic.intro.presenter

import app.util.ErrorHandler
import io.reactivex.functions.Consumer

/**
 * Like failures are only reported; isFavorite and the shown like state stay as they were.
 */
class LikeErrorConsumer(private val action: AddLikeAction) : Consumer<Any> {

    override fun accept(error: Any) {
        // error report with the flag left at its default value
        ErrorHandler.handleError(action.presenter, error as Throwable)
    }
}
