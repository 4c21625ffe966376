/*
 * RxJava mapper that parses a JSON response string into the section beans for its fixed
 * AnimateType, using the presenter's animateRepo.
 */
package app.animate.home

import com.tormetra.model.type.AnimateType

class AnimateTypeParseMapper(
    private val presenter: AnimateHomePresenter,
    private val animateType: AnimateType
) : io.reactivex.functions.Function<String, Any?> {
    override fun apply(response: String): Any {
        return presenter.animateRepo.parseAnimateTypeSectionBeanList(
            jsonStr = response,
            animateType = animateType
        )
    }
}
