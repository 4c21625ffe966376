/*
 * Job that sends the share-update request through memberRepo. Success notifies the presenter and
 * queues a user-info reload, and errors go to handleError.
 */
package app.animate.home

import io.reactivex.disposables.Disposable
import app.util.applySchedulers

class ShareUpdateJob(val presenter: AnimateHomePresenter): () -> Disposable {
    override fun invoke(): Disposable {
        return presenter.memberRepo.shareUpdate()
            .applySchedulers()
            .subscribe(
                ShareUpdateSuccessConsumer(this),
                ShareUpdateErrorConsumer(this)
            )
    }
}
