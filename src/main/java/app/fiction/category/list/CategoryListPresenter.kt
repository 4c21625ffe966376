/*
 * Presenter contract for category lists that adds re-sorting to FictionListPresenter.
 */
package app.fiction.category.list

import app.fiction.list.FictionListPresenter
import com.tormetra.model.type.SortType

interface CategoryListPresenter : FictionListPresenter {
  fun updateFictionListBySort(sortType: SortType)
}
