/*
 * Advances the menu presenter's page index from a response and passes the response on unchanged.
 */
package app.fiction.category.list

import io.reactivex.functions.Function

class PageAdvanceMapper(
  private val owner: FetchMenuListAction
) : Function<String, String> {

  override fun apply(result: String): String {
    val presenter = owner.owner
    val lastPage = presenter.fictionRepo.parseLastPage(result)
    // With lastPage 3, index 2 becomes 3 and index 3 becomes -1.
    presenter.pageIndex = if (presenter.pageIndex < lastPage) presenter.pageIndex + 1 else -1
    return result
  }
}
