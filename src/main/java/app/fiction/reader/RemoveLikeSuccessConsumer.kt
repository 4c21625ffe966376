package app.fiction.reader

import com.tormetra.app.AppApplication
import io.reactivex.functions.Consumer

/**
 * [RemoveLikeSuccessConsumer] is a custom implementation of [Consumer] used to handle
 * the result when a fiction book is unliked (removed from favorites).
 *
 * - If `result` is `false`, nothing is updated.
 * - Otherwise the book is marked as not favorite, published to
 *   [AppApplication.fictionLikeSubject] and the view's favorite state is switched.
 *
 * @property job The [RemoveLikeAction] instance containing the necessary reference to presenter.
 */
class RemoveLikeSuccessConsumer(private val job: RemoveLikeAction) : Consumer<Boolean> {
    /**
     * Accepts the result and updates the UI accordingly.
     *
     * @param result A boolean indicating whether the fiction was successfully removed from favorites.
     */
    override fun accept(result: Boolean) {
        // A false result leaves the book, the shared subject and the view unchanged.
        if (result) {
            job.book.setFavorite(false)
            // The flag is cleared before publishing, so subscribers and the view receive a book
            // already marked as not favorite.
            AppApplication.fictionLikeSubject.onNext(job.book)
            job.presenter.mView.switchFavoriteState(job.book)
        }
    }

}
