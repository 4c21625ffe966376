/*
 * When invoked, subscribes to the repository's remove-like call; a true result is broadcast by
 * LikeRemovedConsumer and failures go to RemoveLikeErrorConsumer.
 */
package app.fiction.list

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class RemoveLikeJob(val presenter: FictionListPresenterImpl, val fictionId: String) : () -> Disposable {

  override fun invoke(): Disposable {
    return ErrorHandler.applySchedulers(presenter.fictionRepo.removeLike(fictionId))
      .subscribe(LikeRemovedConsumer(this), RemoveLikeErrorConsumer(this))
  }

}
