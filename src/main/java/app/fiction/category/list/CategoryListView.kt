/*
 * View contract for the category list: load state, scrolling to the top, header visibility, total
 * count and tab selection.
 */
package app.fiction.category.list

import app.fiction.list.FictionListView

interface CategoryListView : FictionListView {

  fun isLoadData(): Boolean

  fun scrollTop()

  fun setHeaderViewVisibility(visible: Boolean)

  fun setTotalItemCount(count: Int)

  fun onTabSelectedEvent(position: Int)
}
