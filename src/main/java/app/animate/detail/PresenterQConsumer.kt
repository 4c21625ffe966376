/*
 * Ignores the emitted item and calls loadContent on the holder fragment's presenter.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class PresenterQConsumer(private val holder: LoadCaptureHolder): Consumer<Any?> {

    override fun accept(t: Any?) {
        holder.fragment.mPresenter.loadContent()
    }

}
