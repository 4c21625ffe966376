/*
 * Runs one category-page fetch as a job. The repository request goes through PageCountMapper and
 * then CategoryListSectionMapper, then scheduling and the presenter's load transformer.
 * CategoryListSuccessConsumer or CategoryListErrorConsumer receives the outcome.
 */
package app.fiction.category.list

import app.util.applySchedulers
import io.reactivex.disposables.Disposable

class FetchCategoryListAction(
  val owner: FictionCategoryListPresenter,
  val categoryId: Int
) : () -> Disposable? {
  
  override fun invoke(): Disposable? {
    return owner.run {
      // The page size is 16. pageIndex is read here, before PageCountMapper advances it for the
      // next call.
      fictionRepo.getCategoryList(categoryId, fictionType, sortType, 16, pageIndex)
        .map(PageCountMapper(this@FetchCategoryListAction))
        .map(CategoryListSectionMapper(this@FetchCategoryListAction))
        .applySchedulers()
        .compose(loadTransformer(currentState))
        .subscribe(
            CategoryListSuccessConsumer(this@FetchCategoryListAction),
            CategoryListErrorConsumer(this@FetchCategoryListAction)
        )
    }
  }
}
