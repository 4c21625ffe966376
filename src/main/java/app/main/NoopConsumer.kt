/*
 * Consumer that ignores every value, for subscriptions whose results go unused.
 */
package app.main

import io.reactivex.functions.Consumer

object NoopConsumer : Consumer<Any?> {
  override fun accept(t: Any?) {}
}
