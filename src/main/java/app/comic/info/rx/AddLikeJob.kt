/*
 * Starts the add-like request for one comic when invoked and returns its Disposable. Results go to
 * FavoriteResultConsumer and errors to AddLikeErrorConsumer, and both reach the presenter through
 * this job.
 */
package app.comic.info.rx

import app.util.ErrorHandler
import com.tormetra.model.bean.ComicBean
import io.reactivex.disposables.Disposable

class AddLikeJob (
    val presenter: DomainViewModelImpl,
    val comicBean: ComicBean
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(presenter.comicRepo.addLike(comicBean.getComicId())).subscribe(
            FavoriteResultConsumer(this),
            AddLikeErrorConsumer(this)
        )
    }
}
