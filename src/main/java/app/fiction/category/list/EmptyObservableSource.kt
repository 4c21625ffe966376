/*
 * Source for menu types that have no fetch, wrapped by FetchMenuListAction with Observable.create.
 */
package app.fiction.category.list

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

// Never emits, completes or fails.
object EmptyObservableSource : ObservableOnSubscribe<String> {
  override fun subscribe(emitter: ObservableEmitter<String>) {}
}
