/*
 * Animate-list view contract plus total count, tab selection and scroll-to-top hooks.
 */
package app.collect.history.list

import app.animate.base.AnimateListViewContract

interface HistoryListView : AnimateListViewContract {

    fun setTotalItemCount(count: Int)

    fun onTabSelectedEvent(position: Int)

    fun scrollTop()

}
