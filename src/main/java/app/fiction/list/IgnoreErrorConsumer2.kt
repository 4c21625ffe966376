package app.fiction.list

import io.reactivex.functions.Consumer

/**
 * Same no-op as IgnoreErrorConsumer, used for the history subscription.
 */
object IgnoreErrorConsumer2 : Consumer<Any> {

  // Errors are deliberately ignored.
  override fun accept(o: Any) {
  }

}
