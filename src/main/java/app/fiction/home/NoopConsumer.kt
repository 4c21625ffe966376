/*
 * A Consumer of Long values that ignores each one it receives.
 */
package app.fiction.home

import io.reactivex.functions.Consumer

internal object NoopConsumer : Consumer<Long> {
  override fun accept(t: Long) {
    // Do nothing
  }
}
