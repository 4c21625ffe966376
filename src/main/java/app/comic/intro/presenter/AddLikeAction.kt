/*
 * Job that sends an add-like request for one comic id through ErrorHandler.applySchedulers and
 * passes the result to the like success or error consumer.
 */
package app.comic.intro.presenter

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class AddLikeAction(val presenter: ComicDetailViewModel, private val comicId: Int) : () -> Disposable {

    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(presenter.comicRepo.addLike(comicId))
            .subscribe(LikeSuccessConsumer(this), LikeErrorConsumer(this))
    }
}
