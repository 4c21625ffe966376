/*
 * When invoked, subscribes to the repository's add-like call; a true result is broadcast by
 * LikeAddedConsumer and failures go to AddLikeErrorConsumer.
 */
package app.fiction.list

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class AddLikeJob(val presenter: FictionListPresenterImpl, val fictionId: Int) : () -> Disposable {

  override fun invoke(): Disposable {
    return ErrorHandler.applySchedulers(presenter.fictionRepo.addLike(fictionId))
        .subscribe(LikeAddedConsumer(this), AddLikeErrorConsumer(this))
  }

}
