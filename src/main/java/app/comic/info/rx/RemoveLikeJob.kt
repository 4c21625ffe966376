/*
 * Starts the remove-like request for one comic when invoked, passing its id as a string, and
 * returns the Disposable. Results go to RemoveLikeResultConsumer and errors to
 * RemoveLikeErrorConsumer.
 */
package app.comic.info.rx

import app.util.ErrorHandler
import com.tormetra.model.bean.ComicBean
import io.reactivex.disposables.Disposable

class RemoveLikeJob(
    val presenter: DomainViewModelImpl,
    val comicBean: ComicBean
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(presenter.comicRepo.removeLike(comicBean.getComicId().toString())).subscribe(
            RemoveLikeResultConsumer(this),
            RemoveLikeErrorConsumer(this)
        )
    }
}
