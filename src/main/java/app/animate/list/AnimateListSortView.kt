/*
 * Extends the list contract so that the view can receive the sort type in use.
 */
package app.animate.list

import app.animate.base.AnimateListPresenterContract
import com.tormetra.model.type.SortType

interface AnimateListSortView : AnimateListPresenterContract {
    fun setSortType(sortType: SortType)
}
