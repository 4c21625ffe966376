/*
 * Sets the view model state to 1, then converts a copy of the fiction beans into entities with a
 * fresh FictionTypeBean and the FICTION_LAND4 image style.
 */
package app.collect.history.list

import com.tormetra.model.bean.FictionBean
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.type.ImageViewType

import io.reactivex.functions.Function

class ToFictionListMapper(val owner: FictionListLoadJob) : Function<List<FictionBean>, List<BaseHistoryEntity>> {

    override fun apply(data: List<FictionBean>): List<BaseHistoryEntity> {
        FictionListViewModel.updateState(owner.presenter, 1)
        return owner.presenter.converter.toFictionEntities(FictionTypeBean(), ArrayList(data), ImageViewType.FICTION_LAND4, false)
    }

}
