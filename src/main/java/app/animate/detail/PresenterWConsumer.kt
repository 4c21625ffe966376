/*
 * Ignores the emitted item and calls refresh on the holder fragment's presenter.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class PresenterWConsumer(private val holder: TapCaptureHolder): Consumer<Any?> {

    override fun accept(t: Any?) {
        holder.fragment.mPresenter.refresh()
    }

}
