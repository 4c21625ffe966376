package app.comic.intro.presenter

import io.reactivex.functions.Consumer

/**
 * Like failures are only reported; isFavorite and the shown like state stay as they were.
 */
class LikeErrorConsumer(private val action: AddLikeAction) : Consumer<Any> {

    override fun accept(error: Any) {
        // error report with the flag left at its default value
        c.j.a.c.b.n.e.a(action.presenter, error as Throwable, false, 2, null)
    }
}
