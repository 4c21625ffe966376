/*
 * RxJava Consumer that ignores the emitted value and forwards each event to the presenter's
 * onAdvertClick.
 */
package app.animate.info

import io.reactivex.functions.Consumer

class ViewClickConsumer(
    private val presenter: AnimateEpisodePresenterContract
) : Consumer<Any> {
    override fun accept(t: Any?) {
        presenter.onAdvertClick()
    }
}
