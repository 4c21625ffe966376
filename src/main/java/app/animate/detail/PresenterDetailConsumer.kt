/*
 * Ignores the emitted item and calls retry on the holder fragment's presenter.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

class PresenterDetailConsumer(private val holder: RetryCaptureHolder): Consumer<Any?> {

    override fun accept(t: Any?) {
        holder.fragment.mPresenter.retry()
    }

}
