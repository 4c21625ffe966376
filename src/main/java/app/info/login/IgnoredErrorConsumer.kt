/*
 * Drops the error; only a Throwable cast runs, throwing on any other input.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal object IgnoredErrorConsumer : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as Throwable
  }
}
