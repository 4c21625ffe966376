/*
 * Ignores the emitted item and calls switchLine on the holder fragment's presenter.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class PresenterCConsumer(private val holder: SwitchCaptureHolder): Consumer<Any?> {

    override fun accept(t: Any?) {
        holder.fragment.mPresenter.switchLine()
    }

}
