/*
 * Animate-list presenter contract extended with a range setter and a reload.
 */
package app.collect.history.list

import com.tormetra.model.type.RangeType

import app.animate.base.AnimateListPresenterContract

interface HistoryListPresenter : AnimateListPresenterContract {

    fun setRange(range: RangeType)

    fun reload()

}
