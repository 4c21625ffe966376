/*
 * Turns a raw string response into a list of AnimateSectionBean through the presenter's
 * animateRepo parser.
 */
package app.animate.home

import com.tormetra.model.bean.AnimateSectionBean
import io.reactivex.functions.Function

class AnimateSectionParser(private val action: HomeLoadAction) : Function<String, List<AnimateSectionBean>> {
    override fun apply(t: String): List<AnimateSectionBean> {
        return action.presenter.animateRepo.parseAnimateSectionBeanList(t)
    }
}
