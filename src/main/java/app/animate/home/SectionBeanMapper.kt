/*
 * Ignores the trigger string and returns the model's section at the task index; an index out of
 * range fails the stream.
 */
package app.animate.home

import com.tormetra.model.bean.AnimateSectionBean

class SectionBeanMapper(
    private val task: RecommendLoadTask
) : io.reactivex.functions.Function<String, AnimateSectionBean> {
    override fun apply(initData: String): AnimateSectionBean {
        return task.owner.model.animateSections[task.index]
    }
}
