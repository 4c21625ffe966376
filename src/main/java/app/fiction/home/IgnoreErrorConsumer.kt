package app.fiction.home

import io.reactivex.functions.Consumer

/**
 * Stateless singleton, so one instance serves every subscription.
 */
object IgnoreErrorConsumer : Consumer<Any> {

  // Errors are deliberately ignored.
  override fun accept(o: Any) {
  }

}
