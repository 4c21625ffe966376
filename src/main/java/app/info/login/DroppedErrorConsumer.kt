/*
 * Discards the error; the only step is a cast that throws for non-Throwable input.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal object DroppedErrorConsumer : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as Throwable
  }
}
