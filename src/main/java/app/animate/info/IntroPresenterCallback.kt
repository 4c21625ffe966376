package app.animate.info

import io.reactivex.functions.Consumer

/**
 * RxJava Consumer that ignores the emitted value and forwards each event to the presenter's
 * onAdvertClick.
 */
class IntroPresenterCallback(private val presenter: AnimateIntroPresenterContract) : Consumer<Any> {
    override fun accept(t: Any?) {
        presenter.onAdvertClick()
    }
}
