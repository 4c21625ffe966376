package app.comic.intro.presenter

import io.reactivex.functions.Consumer

/**
 * Unlike failures are only reported; isFavorite and the shown like state stay unchanged.
 */
class UnlikeErrorConsumer(private val action: RemoveLikeAction) : Consumer<Any> {

    override fun accept(error: Any) {
        // error report with the flag left at its default value
        c.j.a.c.b.n.e.a(action.presenter, error as Throwable, false, 2, null)
    }
}
