/*
 * Queues one FetchCategoryListAction on the presenter for each refresh signal, whatever its
 * Boolean value.
 */
package app.fiction.category.list

import com.tormetra.R
import io.reactivex.functions.Consumer

class FictionListRefreshConsumer(
  private val owner: FictionCategoryListPresenter.FetchListJob
) : Consumer<Boolean> {
  
  override fun accept(shouldRefresh: Boolean) {
    owner.presenter.run {
      // Uses category id 0 when args.categoryName equals the "all" category string, and
      // args.selectedTab otherwise.
      addJob(FetchCategoryListAction(this,
          if (args.categoryName == context.getString(R.string.fiction_category_all))
            0 else args.selectedTab))
    }
  }
}
