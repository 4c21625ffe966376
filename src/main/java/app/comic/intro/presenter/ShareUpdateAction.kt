/*
 * Job that sends a share update through the member repository and passes success or failure to the
 * share update consumers.
 */
package app.comic.intro.presenter

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class ShareUpdateAction(val presenter: ComicDetailViewModel) : () -> Disposable {

    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(presenter.memberRepo.shareUpdate())
            .subscribe(ShareUpdateSuccessConsumer(this), ShareUpdateErrorConsumer(this))
    }
}
