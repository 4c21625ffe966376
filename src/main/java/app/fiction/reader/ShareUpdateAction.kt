package app.fiction.reader

import io.reactivex.disposables.Disposable
import app.util.ErrorHandler

/**
 * [ShareUpdateAction] is a custom implementation of [Function0] used to handle
 * the update of a fiction book's share state.
 *
 * - The [invoke] function subscribes to the share update request.
 * - It processes the response using either [ShareUpdateSuccessConsumer] (success state)
 *   or [ShareUpdateErrorConsumer] (error state).
 *
 * @property presenter The [FictionPresenter] instance that this action is attached to.
 */
class ShareUpdateAction(val presenter: FictionPresenter) : Function0<Disposable> {

    /**
     * Invokes the share update action and returns a [Disposable] instance for subscription management.
     *
     * @return A [Disposable] instance to manage the subscription lifecycle.
     */
    override fun invoke(): Disposable {
        // Success queues a reload and errors are turned into dialogs. Each invoke sends a new
        // request, and the returned Disposable is the only way to cancel it.
        val disposable = ErrorHandler.applySchedulers(
            presenter.memberRepo.shareUpdate()
        ).subscribe(
            ShareUpdateSuccessConsumer(this), // Handle success response
            ShareUpdateErrorConsumer(this)    // Handle error response
        )
        return disposable
    }
}
