/*
 * Does nothing with the error beyond casting it to Throwable.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal object NoopErrorConsumer : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as Throwable
  }
}
