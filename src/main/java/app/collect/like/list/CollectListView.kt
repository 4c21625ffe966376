/*
 * ComicListView plus callbacks for tab selection by index and a total item count.
 */
package app.collect.like.list

import app.comic.list.ComicListView

interface CollectListView : ComicListView {
    fun onTabSelectedEvent(index: Int)
    fun setTotalItemCount(total: Int)
}
