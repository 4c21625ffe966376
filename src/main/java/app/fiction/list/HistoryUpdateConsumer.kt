/*
 * Forwards each history change emitted on the shared history subject to the list view, keyed by
 * fiction id.
 */
package app.fiction.list

import com.tormetra.model.bean.FictionBean
import io.reactivex.functions.Consumer

class HistoryUpdateConsumer(private val owner: FictionListPresenterImpl.HistoryJob) : Consumer<Any> {

  // fictionId -> isRecord
  override fun accept(o: Any) {
    val fiction = o as FictionBean
    owner.presenter.view.updateHistoryItem(fiction.id, fiction.isRecord)
  }

}
