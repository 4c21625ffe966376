/*
 * Subscribes the addLike request for the bean's id through ErrorHandler's schedulers and returns
 * the Disposable so the caller can cancel it.
 */
package app.fiction.reader

import app.util.ErrorHandler
import com.tormetra.model.bean.FictionBean
import io.reactivex.disposables.Disposable

/**
 * Adds a like to the given fiction.
 */
class AddLikeAction(
        val bean: FictionBean,
        val presenter: FictionPresenter
) : () -> Disposable {
	override fun invoke(): Disposable {
		return ErrorHandler.applySchedulers(presenter.fictionRepo.addLike(bean.id))
				.subscribe(AddLikeSuccessConsumer(this), AddLikeErrorConsumer(this))
	}
}
