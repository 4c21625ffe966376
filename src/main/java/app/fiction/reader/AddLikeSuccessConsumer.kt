package app.fiction.reader

import com.tormetra.app.AppApplication
import io.reactivex.functions.Consumer

/**
 * [AddLikeSuccessConsumer] is a custom implementation of [Consumer] used to handle the
 * result when a fiction book is liked (added to favorites).
 *
 * - If `result` is `false`, nothing is updated.
 * - Otherwise the book is marked as favorite, published to
 *   [AppApplication.fictionLikeSubject] and the view's favorite state is switched.
 *
 * @property job The [AddLikeAction] instance containing the necessary reference to presenter.
 */
class AddLikeSuccessConsumer(private val job: AddLikeAction) : Consumer<Boolean> {
    /**
     * Accepts the result and updates the UI accordingly.
     *
     * @param result A boolean indicating whether the fiction was successfully added to favorites.
     */
    override fun accept(result: Boolean) {
        // A false result leaves the bean, the shared subject and the view unchanged.
        if (result) {
            job.bean.setFavorite(true)
            // The flag is set before publishing, so subscribers and the view receive a bean
            // already marked as favorite.
            AppApplication.fictionLikeSubject.onNext(job.bean)
            job.presenter.mView.switchFavoriteState(job.bean)
        }
    }

}
