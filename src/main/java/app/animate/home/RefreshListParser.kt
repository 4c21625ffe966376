/*
 * Parses a refresh response string into an AnimateSectionBean, using the loader's existing
 * sectionBean as the parse target.
 */
package app.animate.home

import com.tormetra.model.bean.AnimateSectionBean

class RefreshListParser(
    private val presenter: SectionItemLoader
) : io.reactivex.functions.Function<String, AnimateSectionBean> {
    override fun apply(response: String): AnimateSectionBean {
        return presenter.presenter.animateRepo.parseRefreshAnimateList(
            jsonStr = response,
            sectionBean = presenter.sectionBean
        )
    }
}
