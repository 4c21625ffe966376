/*
 * Turns a parsed refresh section into fiction entities from its type, raw list and image view
 * type; the result goes on to SectionContentConsumer.
 */
package app.fiction.home

import com.tormetra.model.bean.FictionSectionBean
import com.tormetra.model.entity.FictionEntity
import io.reactivex.functions.Function

class SectionItemMapper(private val owner: SectionRefreshFunction) : Function<FictionSectionBean, ArrayList<FictionEntity>> {
    @Throws(Exception::class)
    override fun apply(bean: FictionSectionBean): ArrayList<FictionEntity> {
        return owner.presenter.model.toFictionEntities(bean.type, bean.list, bean.imageViewType, false)
    }
}
