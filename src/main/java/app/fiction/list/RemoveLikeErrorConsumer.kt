/*
 * Passes a failed remove-like call's throwable to the shared error handler with the job's
 * presenter.
 */
package app.fiction.list

import app.util.ErrorHandler
import io.reactivex.functions.Consumer

class RemoveLikeErrorConsumer(private val owner: RemoveLikeJob) : Consumer<Any> {

  override fun accept(o: Any) {
    val throwable = o as Throwable
    ErrorHandler.handleError(owner.presenter, throwable)
  }

}
