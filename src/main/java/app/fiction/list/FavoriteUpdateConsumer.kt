/*
 * Forwards each favorite change emitted on the shared like subject to the list view, keyed by
 * fiction id.
 */
package app.fiction.list

import com.tormetra.model.bean.FictionBean
import io.reactivex.functions.Consumer

class FavoriteUpdateConsumer(private val owner: FictionListPresenterImpl.FavoriteJob) : Consumer<Any> {

  // fictionId -> isFavorite
  override fun accept(o: Any) {
    val fiction = o as FictionBean
    owner.presenter.view.updateFictionLikeItem(fiction.id, fiction.isFavorite)
  }

}
