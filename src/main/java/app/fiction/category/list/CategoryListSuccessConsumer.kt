/*
 * Applies a fetched category page to the presenter, then updates the header and item count and
 * clears the loading flag.
 */
package app.fiction.category.list

import com.tormetra.model.entity.FictionEntity
import io.reactivex.functions.Consumer

class CategoryListSuccessConsumer(
  private val owner: FetchCategoryListAction
) : Consumer<List<FictionEntity>> {
  
  override fun accept(result: List<FictionEntity>) {
    val presenter = owner.owner
    FictionCategoryListPresenter.applyFetchedList(presenter, result)
    // totalCount was set earlier in the same chain by PageCountMapper, so a zero total hides the
    // header.
    presenter.view.setHeaderViewVisibility(presenter.totalCount != 0)
    presenter.view.setTotalItemCount(presenter.totalCount)
    presenter.isLoading = false
  }
}
