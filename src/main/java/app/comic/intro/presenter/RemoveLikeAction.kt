/*
 * Job that sends a remove-like request for one comic, identified here by a String id, and passes
 * the result to the unlike consumers.
 */
package app.comic.intro.presenter

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class RemoveLikeAction(val presenter: ComicDetailViewModel, private val comicId: String) : () -> Disposable {

    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(presenter.comicRepo.removeLike(comicId))
            .subscribe(UnlikeSuccessConsumer(this), UnlikeErrorConsumer(this))
    }
}
