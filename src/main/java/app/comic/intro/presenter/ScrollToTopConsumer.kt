/*
 * Consumer that calls the presenter's onScrollToTop for any emitted event, whatever its value.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

internal class ScrollToTopConsumer(private val holder: IntroFragmentHolder) : Consumer<Any> {
    override fun accept(it: Any) {
        holder.outer.mPresenter.onScrollToTop()
    }
}
