/*
 * Converts the beans of one section into entities for a SectionItemLoader, with tags hidden and
 * firstIsLarge as the ranked flag. It matches SectionResponseMapper, so the sizing rules in
 * convertAnimateEntities apply identically to both paths.
 */
package app.animate.home

import com.tormetra.model.bean.AnimateSectionBean
import com.tormetra.model.entity.AnimateEntity

class SectionMapper(
    private val presenter: SectionItemLoader
) : io.reactivex.functions.Function<AnimateSectionBean, java.util.ArrayList<AnimateEntity>> {
    override fun apply(sectionBean: AnimateSectionBean): java.util.ArrayList<AnimateEntity> {
        return presenter.presenter.model.convertAnimateEntities(
            type = sectionBean.type,
            list = sectionBean.list,
            imageViewType = sectionBean.imageViewType,
            tagVisible = false,
            ranked = sectionBean.firstIsLarge
        )
    }
}
