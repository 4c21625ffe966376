/*
 * FictionListView extended with the same tab-selection and total-count callbacks.
 */
package app.collect.like.list

import app.fiction.list.FictionListView

interface ListViewV2 : FictionListView {
    fun onTabSelectedEvent(index: Int)
    fun setTotalItemCount(total: Int)
}
