/*
 * Sets the view model state to 1 as a side effect, then converts a copy of the comic beans into
 * entities using the RECOMMEND type and HISTORY_LIST image style.
 */
package app.collect.history.list

import com.tormetra.model.bean.ComicBean
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.ImageViewType

import io.reactivex.functions.Function

/**
 * Description: convert comic history list to entities
 */
class ComicHistoryMapper(val owner: ComicLoadJob) : Function<List<ComicBean>, List<BaseHistoryEntity>> {

    override fun apply(data: List<ComicBean>): List<BaseHistoryEntity> {
        CollectViewModel.setState(owner.presenter, 1)
        return owner.presenter.converter.toComicEntities(ComicType.RECOMMEND, ArrayList(data), ImageViewType.HISTORY_LIST, false)
    }

}
