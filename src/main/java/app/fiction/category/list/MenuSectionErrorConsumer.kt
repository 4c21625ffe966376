/*
 * Passes a failed menu-list fetch to the presenter's handleError, with no other view change.
 */
package app.fiction.category.list

import app.util.handleError
import io.reactivex.functions.Consumer

class MenuSectionErrorConsumer(
  private val owner: FetchMenuListAction
) : Consumer<Throwable> {
  
  override fun accept(error: Throwable) {
    val presenter = owner.owner
    presenter.handleError(error)
  }
}
