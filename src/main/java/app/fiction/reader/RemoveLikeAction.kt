package app.fiction.reader

import com.tormetra.model.bean.FictionBean
import io.reactivex.disposables.Disposable
import app.util.ErrorHandler

/**
 * [RemoveLikeAction] is a custom implementation of the [Function0] interface,
 * used to handle the action of removing a fiction book from the favorites list.
 *
 * The result is handled by [RemoveLikeSuccessConsumer], errors by [RemoveLikeErrorConsumer].
 *
 * @property book The [FictionBean] instance representing the book to be removed from favorites.
 * @property presenter The [FictionPresenter] instance that manages the state of the fiction presenter.
 */
class RemoveLikeAction(
    val book: FictionBean,
    val presenter: FictionPresenter
) : Function0<Disposable> {

    /**
     * Invokes the removal action and returns a [Disposable] instance to manage the subscription.
     *
     * @return A [Disposable] that can be used to dispose of the subscription if needed.
     */
    override fun invoke(): Disposable {
        // The book id is sent as its string form. Each invoke starts a new request; the returned
        // Disposable is the caller's only handle to cancel it.
        val disposable = ErrorHandler.applySchedulers(
            presenter.fictionRepo.removeLike(book.id.toString())
        ).subscribe(
            RemoveLikeSuccessConsumer(this),
            RemoveLikeErrorConsumer(this)
        )
        return disposable
    }

}
