/*
 * Routes a failed user-info load to the presenter's handleError; input that is not a Throwable
 * fails the cast first.
 */
package app.info.login

import app.util.handleError
import io.reactivex.functions.Consumer

internal class ErrorDisplayConsumer<T>(private val owner: UserInfoLoadTask) : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as Throwable

    owner.presenter.handleError(t)
  }
}
