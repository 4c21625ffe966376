/*
 * Records the total count and the next page index on the category presenter, then returns the
 * response unchanged for entity mapping.
 */
package app.fiction.category.list

import io.reactivex.functions.Function

class PageCountMapper(
  private val owner: FetchCategoryListAction
) : Function<String, String> {
  
  override fun apply(result: String): String {
    val presenter = owner.owner
    presenter.totalCount = presenter.fictionRepo.parseTotalCount(result)
    val lastPage = presenter.fictionRepo.parseLastPage(result)
    // With lastPage 2, index 0 becomes 1 and index 2 becomes -1.
    presenter.pageIndex = if (presenter.pageIndex < lastPage) presenter.pageIndex + 1 else -1
    return result
  }
}
