/*
 * Forwards any error from a comic list fetch to the presenter's handleError.
 */
package app.comic.list2

import app.util.handleError
import io.reactivex.functions.Consumer

class ComicListErrorConsumer(
        private val job: ComicListFetchJob
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        job.presenter.handleError(throwable)
    }
}
