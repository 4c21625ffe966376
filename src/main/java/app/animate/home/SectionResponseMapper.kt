/*
 * Converts the section picked by SectionBeanMapper into entities for the view. Tags stay hidden,
 * and firstIsLarge decides whether the first item is sized as the large ranked item.
 */
package app.animate.home

import com.tormetra.model.bean.AnimateSectionBean
import com.tormetra.model.entity.AnimateEntity

class SectionResponseMapper(
    private val task: RecommendLoadTask
) : io.reactivex.functions.Function<AnimateSectionBean, java.util.ArrayList<AnimateEntity>> {
    override fun apply(bean: AnimateSectionBean): java.util.ArrayList<AnimateEntity> {
        return task.owner.model.convertAnimateEntities(
            type = bean.type,
            list = bean.list,
            imageViewType = bean.imageViewType,
            tagVisible = false,
            ranked = bean.firstIsLarge
        )
    }
}
