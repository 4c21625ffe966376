/*
 * Defines the view calls the animate list needs: header visibility, total count, scrolling to top,
 * load state and tab selection.
 */
package app.animate.list

import app.animate.base.AnimateListViewContract

interface AnimateListView : AnimateListViewContract {
    fun setHeaderViewVisibility(visibility: Boolean)
    fun setTotalItemCount(count: Int)
    fun scrollTop()
    fun isLoadData(): Boolean
    fun onTabSelectedEvent(position: Int)
}
