/*
 * Error consumer that discards each throwable; FetchListJob uses it.
 */
package app.fiction.category.list

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
  
  override fun accept(error: Throwable) {}
}
