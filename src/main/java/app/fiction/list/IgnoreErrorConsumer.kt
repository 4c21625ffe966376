package app.fiction.list

import io.reactivex.functions.Consumer

/**
 * Supplying it keeps subject errors from surfacing as OnErrorNotImplementedException.
 */
object IgnoreErrorConsumer : Consumer<Any> {

  // Errors are deliberately ignored.
  override fun accept(o: Any) {
  }

}
