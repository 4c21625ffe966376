/*
 * AnimateListViewContract extended with tab-selection and total-count callbacks.
 */
package app.collect.like.list

import app.animate.base.AnimateListViewContract

interface ListView : AnimateListViewContract {
    fun onTabSelectedEvent(index: Int)
    fun setTotalItemCount(total: Int)
}
