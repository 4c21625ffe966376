/*
 * Discards the error after a Throwable cast, which throws for other input.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal object MutedErrorConsumer : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as Throwable
  }
}
