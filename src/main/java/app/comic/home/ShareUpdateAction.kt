/*
 * Runs the member repository's share update and sends success and errors to their consumers. It
 * returns the Disposable so the caller can cancel.
 */
package app.comic.home

import app.util.applySchedulers
import io.reactivex.disposables.Disposable

class ShareUpdateAction(val presenter: ComicHomePresenter) : () -> Disposable {

    override fun invoke(): Disposable {
        return presenter.memberRepo.shareUpdate()
                .applySchedulers().subscribe(ShareUpdateSuccessConsumer(this),
                        ShareUpdateErrorConsumer(this))
    }
}
