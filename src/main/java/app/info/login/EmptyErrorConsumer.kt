/*
 * Swallows the error, apart from a Throwable cast that fails on null or other types.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal object EmptyErrorConsumer : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as Throwable
  }
}
