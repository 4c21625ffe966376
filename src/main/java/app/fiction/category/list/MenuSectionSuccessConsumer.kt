/*
 * Hands the mapped entities of a menu-list page to the presenter's onFictionListLoaded.
 */
package app.fiction.category.list

import com.tormetra.model.entity.FictionEntity
import io.reactivex.functions.Consumer

class MenuSectionSuccessConsumer(
  private val owner: FetchMenuListAction
) : Consumer<List<FictionEntity>> {
  
  override fun accept(result: List<FictionEntity>) {
    val presenter = owner.owner
    presenter.onFictionListLoaded(result)
  }
}
