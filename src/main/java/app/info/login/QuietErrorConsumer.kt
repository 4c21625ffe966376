/*
 * Swallows the error; the Throwable cast is its only effect.
 */
package app.info.login

import io.reactivex.functions.Consumer

internal object QuietErrorConsumer : Consumer<Any?> {
  override fun accept(t: Any?) {
    t as Throwable
  }
}
