/*
 * Wraps one item of a sectioned list, either as a header holding a title string or as a row
 * holding one AnimateBean.
 */
package app.animate.info

import com.chad.library.adapter.base.entity.SectionEntity
import com.tormetra.model.bean.AnimateBean

class AnimateSectionEntity : SectionEntity<AnimateBean> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(animateBean: AnimateBean) : super(animateBean)
}
