/*
 * Handles a failed category-list fetch by hiding the presenter's header view and passing the error
 * to handleError.
 */
package app.fiction.category.list

import app.util.handleError
import io.reactivex.functions.Consumer

class CategoryListErrorConsumer(
  private val owner: FetchCategoryListAction
) : Consumer<Throwable> {
  
  override fun accept(error: Throwable) {
    val presenter = owner.owner
    presenter.view.setHeaderViewVisibility(false)
    presenter.handleError(error)
  }
}
