/*
 * Unlike the other empty error handlers, it takes Throwable? directly and does no cast.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal object SilentErrorConsumer : Consumer<Throwable?> {
  override fun accept(t: Throwable?) {
    //捕获异常，啥都不干
  }
}
